package com.quararex.gsk.api;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.alipay.sdk.app.PayTask;
import com.nornetia.fo.shop.pay.PayResult;
import com.quararex.gsk.TouchMatrixActivity;
import com.quararex.gsk.ui.TouchMatrix;
import com.quararex.gsk.ui.WebViewGsk;
import com.quararex.gsk.utils.RSAHelper;
import com.quararex.gsk.utils.StringUtils;
import com.quararex.mcommon.util.SystemInfo;
import com.quararex.gsk.utils.YouYunPackageHelper;
import com.quararex.gsk.utils.YouYunSmsHelper;
import com.quararex.gsk.utils.YouYunSmsObserver;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONObject;

/**
 * GskApi的js
 *
 */
public class GskWebApi {
    private static final String TAG = GskWebApi.class.getSimpleName();
    static IGskApiWebSupport gskApiWebInterface;
    Activity context;
    SystemInfo systemInfo;

    boolean showBackButton = false;

    String touchMatrixTitle = "";
    String touchMatrixTip = "";
    String touchMatrixMessage = "";
    String touchMatrixFooter = "";

    String jsBackKeyClickCallback = "";

    SmsHandler smsHandler;
    YouYunSmsObserver youYunSmsObserver;

    public static IWXAPI api;

    static String alipayCallback;
    private static String wxCallback;
    private static String youniCallback;

    public interface IGskApiWebSupport {
        public void executeJs(String jsStr);
    }

    public GskWebApi(Activity context, IGskApiWebSupport gskApiWebInterface) {
        super();
        this.context = context;
        GskWebApi.gskApiWebInterface = gskApiWebInterface;

        this.systemInfo = new SystemInfo(context);
    }

    @JavascriptInterface
    public SystemInfo getSystemInfo() {
        return systemInfo;
    }

    @JavascriptInterface
    public String rsaEncrypt(String data, String publicKey) {
        try {
            String encrypted = RSAHelper.encrypt(data, publicKey);
            Log.e("encrypt", encrypted);

            return encrypted;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        return "";

    }

    @JavascriptInterface
    public String rsaDecrypt(String data, String privatekey) {
        try {
            return RSAHelper.decrypt(data, privatekey);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        return "";

    }

    @JavascriptInterface
    public void setLoadingEnable(boolean loadingEnable) {
        WebViewGsk.setLoadingEnable(loadingEnable);
    }

    /**
     * @param key   名称
     * @param value 值
     */
    @JavascriptInterface
    public void setValue(String key, String value) {
        Log.d(TAG, String.format("setValue(%s, %s)", key, value));
        SharedPreferences sp = context.getSharedPreferences(
                "youyun_cookie_db", Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }

    @JavascriptInterface
    public String getValue(String key) {
        Log.d(TAG, String.format("getValue(%s)", key));
        SharedPreferences sp = context.getSharedPreferences(
                "youyun_cookie_db", Context.MODE_PRIVATE);
        return sp.getString(key, "");

    }

    /**
     * 显示触摸板
     * @param touchFinishedCallback 触摸屏后的回掉，返回触摸屏的EventCode和生成的EncryptedPwd（属于单独封装ish）
     */
    @JavascriptInterface
    public void showPwdPanel(final String touchFinishedCallback) {
        Log.d(TAG, String.format("showPwdPanel(%s)", touchFinishedCallback));
        Intent intent = new Intent(context, TouchMatrixActivity.class);
        context.startActivity(intent);
        // 设置默认值
        showBackButton = false;
        touchMatrixTitle = "";
        touchMatrixTip = "";
        touchMatrixMessage = "";
        touchMatrixFooter = "";
        // 设置回调
        TouchMatrixActivity
                .setTouchMatrixEventListener(new TouchMatrix.TouchMatrixEventListener() {

                    @Override
                    public void onTouchFinished(int eventCode, String encryptedPwd) {
                        executeJs(String.format("javascript:%s(%d,\"%s\")",
                                touchFinishedCallback, eventCode, encryptedPwd));
                    }

                    @Override
                    public void onTouchMatrixWillShown() {
                        TouchMatrixActivity.getInstance().showBackButton(
                                showBackButton);
                        TouchMatrixActivity.getInstance().setTitle(
                                touchMatrixTitle);
                        TouchMatrixActivity.getInstance()
                                .setTip(touchMatrixTip);
                        TouchMatrixActivity.getInstance().setMessage(
                                touchMatrixMessage);
                        TouchMatrixActivity.getInstance().setFooter(
                                touchMatrixFooter);
                    }

                    @Override
                    public void onLinkClick(String link) {
                        executeJs("about:blank");
                        executeJs(link);
                    }

                });
    }

    /**
     * 关闭触摸板
     */
    @JavascriptInterface
    public void closePwdPanel() {
        Log.d(TAG, "closePwdPanel()");
        if (TouchMatrixActivity.getInstance() != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TouchMatrixActivity.getInstance().finish();
                }
            });
        }
    }

    /**
     * 显示/隐藏触摸屏的后退按钮
     *
     * @param show - 是否显示
     */
    @JavascriptInterface
    public void showBackInPwdPanel(int show) {
        Log.d(TAG, String.format("showBackInPwdPanel(%d)", show));
        showBackButton = (show == 1);

        if (TouchMatrixActivity.getInstance() != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TouchMatrixActivity.getInstance().showBackButton(
                            showBackButton);
                }
            });
        }
    }

    /**
     * 触摸屏显示错误提示信息
     *
     * @param title
     * @param message
     */
    @JavascriptInterface
    public void showErrorInPwdPanel(final String title, final String message) {
        Log.d(TAG, String.format("showErrorInPwdPanel(%s, %s)", title, message));
        if (TouchMatrixActivity.getInstance() != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TouchMatrixActivity.getInstance().showError(title, message);
                }
            });
        }
    }

    /**
     * 设置触摸屏的标题
     *
     * @param title
     */
    @JavascriptInterface
    public void setPwdPanelTitle(final String title) {
        Log.d(TAG, String.format("setPwdPanelTitle(%s)", title));
        this.touchMatrixTitle = title;
        if (TouchMatrixActivity.getInstance() != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TouchMatrixActivity.getInstance().setTitle(title);
                }
            });
        }
    }

    /**
     * 设置触摸屏的提示信息（显示在最上面）
     *
     * @param tip
     */
    @JavascriptInterface
    public void setPwdPanelTip(final String tip) {
        Log.d(TAG, String.format("setPwdPanelTip(%s)", tip));
        this.touchMatrixTip = tip;
        if (TouchMatrixActivity.getInstance() != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TouchMatrixActivity.getInstance().setTip(tip);
                }
            });
        }
    }

    /**
     * 设置触摸屏的消息内容（显示在中间）
     *
     * @param message
     */
    @JavascriptInterface
    public void setPwdPanelMessage(final String message) {
        Log.d(TAG, String.format("setPwdPanelTip(%s)", message));
        this.touchMatrixMessage = message;
        if (TouchMatrixActivity.getInstance() != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TouchMatrixActivity.getInstance().setMessage(
                            message);
                }
            });
        }
    }

    /**
     * 设置触摸屏的页脚内容（显示在最下面）
     *
     * @param footer
     */
    @JavascriptInterface
    public void setPwdPanelFooter(final String footer) {
        Log.d(TAG, String.format("setPwdPanelFooter(%s)", footer));
        this.touchMatrixFooter = footer;
        if (TouchMatrixActivity.getInstance() != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TouchMatrixActivity.getInstance().setFooter(
                            footer);
                }
            });
        }
    }

    /**
     * 监听返回键的点击事件，当点击返回按钮时回调给WEB
     *
     * @param backCallback
     */
    @JavascriptInterface
    public void listenBackKeyClick(final String backCallback) {
        Log.d(TAG, String.format("listenBackKeyClick(%s)", backCallback));
        this.jsBackKeyClickCallback = backCallback;
    }

    /**
     * 如果需要监听就回调给WEB，返回true
     *
     * @return
     */
    public boolean doBackKeyClick() {
        if (StringUtils.isNotEmpty(jsBackKeyClickCallback)) {
            executeJs(String.format("javascript:%s()", jsBackKeyClickCallback));
            return true;
        }
        return false;
    }

    /**
     * 是否有安装支付宝
     *
     * @return
     */
    @JavascriptInterface
    public int hasAlipayClient() {
        System.out.println("hasAliPayClient2");
        return 2;
    }

    /**
     * 启动支付宝
     *
     * @param orderInfo
     * @param callback
     */
    @JavascriptInterface
    public void goAlipay(final String orderInfo, final String callback) {
        System.out.println(String.format("goAlipay(%s, %s)", orderInfo,
                callback));
        alipayCallback = callback;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {

                    @Override
                    protected String doInBackground(String... params) {
                        PayTask payTask = new PayTask(
                                context);
                        return payTask.pay(orderInfo);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        System.out.println("Pay result:" + result);
                        PayResult payResult = new PayResult(result);
                        payResult.parse();
                        String resultInfo = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        if (resultInfo.equals("9000")) {
                            String js = String
                                    .format("javascript:%s(%s, \"%s\")", alipayCallback, 0, "");
                            executeJs(js);
                            System.out.println("js " + js);
                        } else {
                            String js = String
                                    .format("javascript:%s(%s, \"%s\")", alipayCallback, -1, "支付失败");
                            executeJs(js);
                            System.out.println("js " + js);
                        }

                    }

                };
                task.execute();
            }

        });

    }

    /**
     * 是否有安装微信
     *
     * @param appId
     * @return
     */
    @JavascriptInterface
    public int hasWeiXinClient(String appId) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, appId);

        }
        // 注册微信
        api.registerApp(appId);
        int weiXinSupport = 1;
        // 低于此微信API版本视为不支持
        if (api.getWXAppSupportAPI() < 0x22000001) {
            weiXinSupport = 0;

        }

        System.out.println(String.format(
                "hasWeiXinClient      "
                        + String.valueOf(api.getWXAppSupportAPI() >= 0x22000001 ? 1 : 0)));
        return weiXinSupport;
    }

    /**
     * 启动微信
     *
     * @param jsonString
     * @param callback
     */
    @JavascriptInterface
    public void goWeiXinPay(final String jsonString, final String callback) {
        System.out.println(jsonString);
        wxCallback = callback;
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JSONObject json;
                try {
                    json = new JSONObject(jsonString);
                    PayReq req = new PayReq();
                    req.appId = json.getString("appid");
                    System.out.println(req.appId);
                    req.partnerId = json.getString("partnerid");
                    req.prepayId = json.getString("prepayid");
                    System.out.println(json.getString("prepayid"));
                    req.nonceStr = json.getString("noncestr");
                    req.timeStamp = json.getString("timestamp");
                    req.packageValue = "Sign=WXPay";
                    req.sign = json.getString("sign").toUpperCase();

                    api.sendReq(req);

                } catch (Exception e) {
                    System.out.println("goWeixinpay has Exception!!!!!!!");
                    e.printStackTrace();

                }
            }
        });

    }

    /**
     * 是否有安装Youni客户端
     */
    @JavascriptInterface
    public int hasYouniClient() {
        return 0;
    }

    /**
     * 设置是否获取短信
     *
     * @param callback
     */
    @JavascriptInterface
    public void startGetSMS(final String callback) {
        Log.d(TAG, "openSmsObserver");

        if (!YouYunPackageHelper.checkPermission(
                context.getApplicationContext(),
                "android.permission.READ_SMS")) {
            Log.d(TAG, "access sms permission denied");
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (smsHandler != null) {
                    smsHandler.cancelTimer();
                    smsHandler = null;
                }

                if (youYunSmsObserver != null) {
                    context.getContentResolver().unregisterContentObserver(
                            youYunSmsObserver);
                    youYunSmsObserver = null;
                }

                ContentResolver resolver = context.getContentResolver();
                smsHandler = new SmsHandler(GskWebApi.this, callback);
                youYunSmsObserver = new YouYunSmsObserver(smsHandler, resolver);

                resolver.registerContentObserver(YouYunSmsHelper.SMS_URI_ALL,
                        true, youYunSmsObserver);
            }
        });

    }

    /**
     * 关闭获取短信
     */
    @JavascriptInterface
    public void stopGetSMS() {
        Log.d(TAG, "closeSmsObserver");
        if (!YouYunPackageHelper.checkPermission(
                context.getApplicationContext(),
                "android.permission.READ_SMS")) {
            return;
        }
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (smsHandler != null) {
                    smsHandler.cancelTimer();
                    smsHandler = null;
                }

                if (youYunSmsObserver != null) {
                    context.getContentResolver().unregisterContentObserver(
                            youYunSmsObserver);
                    youYunSmsObserver = null;
                }

            }

        });
    }

    /**
     * 转译Js的string
     *
     * @param s
     * @return
     */
    private static String jsStringEncode(String s) {
        if (s == null) {
            return null;
        }
        return s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n");
    }

    /**
     * 执行js回调
     *
     * @param jsStr
     */
    static void executeJs(String jsStr) {
        if (gskApiWebInterface != null) {
            Log.d(TAG, jsStr);
            gskApiWebInterface.executeJs(jsStr);
        }
    }

    static class SmsHandler extends Handler {
        private GskWebApi webApi;
        private String callback;

        private Runnable timerCallback;

        public SmsHandler(final GskWebApi webApi, String callback) {
            super();
            this.webApi = webApi;
            this.callback = callback;

            this.timerCallback = new Runnable() {
                @Override
                public void run() {
                    webApi.stopGetSMS();
                }
            };

            // 最多300秒，之后自动关闭监听短信
            this.postDelayed(timerCallback, 5 * 60 * 1000);
        }

        public void cancelTimer() {
            if (timerCallback != null) {
                this.removeCallbacks(timerCallback);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                YouYunSmsHelper.SmsInfo smsInfo = (YouYunSmsHelper.SmsInfo) msg.obj;
                Log.i(TAG, "mSmsHandler: " + smsInfo.toString());
                if (StringUtils.isNotEmpty(smsInfo.getSmsbody())) {
                    String js = String.format(
                            "javascript:%s(\"%s\",\"%s\",\"%s\")", callback,
                            smsInfo.getPhoneNumber(),
                            jsStringEncode(smsInfo.getSmsbody()),
                            smsInfo.getDate());
                    webApi.executeJs(js);

                }

            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);

            }
        }
    }

    private static class AliHandler extends Handler {
        private GskWebApi webApi;
        private String callback;

        public AliHandler(GskWebApi webApi, String callback) {
            super();
            this.webApi = webApi;
            this.callback = callback;

        }

        private JSONObject zfbString2JSON(String str, String sign) {
            int i = 0;
            JSONObject json = new JSONObject();
            try {
                String[] arrStr = str.split(sign);
                for (i = 0; i < arrStr.length; i++) {
                    String str1 = arrStr[i];
                    String[] arrMember = str1.split("=");
                    json.put(arrMember[0], str1.substring(arrMember[0].length() + 1));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return json;
        }

        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "alipayHelper handleMessage: " + msg);
            try {
                switch (msg.what) {
                    case 10000: {
                        String result = msg.obj != null ? (String) msg.obj : "";
                        JSONObject json = zfbString2JSON(result, ";");

                        String resultStatus = json.optString("resultStatus",
                                "{}"); // 解析返回码
                        resultStatus = resultStatus.substring(1, resultStatus.length() - 1);// 去掉"{"和"}"
                        String resultObj = json.optString("result", "{}");
                        resultObj = resultObj.substring(1, resultObj.length() - 1);// 去掉"{"和"}"
                        String memo = json.optString("memo", "{}"); // 解析提示语
                        memo = memo.substring(1, memo.length() - 1);// 去掉"{"和"}"
                        // 支付成功返回0，否则返回原支付宝返回码。
                        resultStatus = resultStatus.equals("9000") ? "0" :
                                resultStatus;

                        String js = String
                                .format("javascript:%s(%s, \"%s\")", callback,
                                        resultStatus, jsStringEncode(memo));
                        webApi.executeJs(js);
                        System.out.println("ali pay js:" + js);
                    }
                    break;

                    default:
                        break;
                }
                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                String js = "failed. " + e.getMessage();
                js = String.format("javascript:%s(%s, \"%s\")", callback, "-1",
                        jsStringEncode(js));
                webApi.executeJs(js);
            }
        }
    }

    static public class wxHandler extends Handler {


        @Override
        public void handleMessage(Message msg) {
            System.out.println("wxHandler handleMessage11111111: " + msg);

            try {
                String js;

                if (msg.what == -2) {
                    String re = "支付已经取消";
                    js = String.format("javascript:%s(%s, \"%s\")",
                            wxCallback, msg.what, re);
                    executeJs(js);
                } else if (msg.what == -1) {
                    String re = "支付失败";
                    js = String.format("javascript:%s(%s, \"%s\")",
                            wxCallback, msg.what, re);
                    executeJs(js);
                } else {
                    String re = "支付成功";
                    js = String.format("javascript:%s(%s, \"%s\")",
                            wxCallback, msg.what, re);
                    executeJs(js);
                }

                System.out.println("js " + js);

                super.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
                String js = "failed. " + e.getMessage();
                js = String.format("javascript:%s(%s, \"%s\")", wxCallback,
                        msg.what, jsStringEncode(js));
                executeJs(js);
                System.out.println("js exception " + js);

            }
        }
    }

    public static void handlerIntent(final Activity activity, Intent intent) {
    }

}
