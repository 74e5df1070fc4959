/*
 * Static entry point through which a game drives the SDK: initialisation, the login variants
 * (password, one-step, third party, guest, sub account, auto login), guest upgrade, registration
 * and SMS codes, device activation, payment, configuration fetches and role and area reporting.
 * Most network calls build a GLRequestExecutor subclass, pass it to doAsync, and forward the
 * response map from its callback. Many of them first call my_handshake, which fetches
 * Config.RANDOM_KEY and Config.TOKEN when either is empty and reports code "0" before the real
 * request is built. Login state is split between the gl_* SharedPreferences keys and the static
 * isLogin flag: setLoginInfo writes both, while resetSecureKey and dolocalLogout clear them.
 * Payment state (Activity, callback, order fields) sits in static fields that goAliFastPay
 * overwrites and mHandler reads. my_initGame must run before the view and pay methods, which throw
 * IllegalStateException while Config.APP_ID is blank.
 */
package com.nornetia.gameplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.nornetia.gameplus.api.impl.network.GLRequestExecutor;
import com.nornetia.gameplus.callback.CheckPayOrderStatusCallback;
import com.nornetia.gameplus.callback.ConfigurationCallback;
import com.nornetia.gameplus.callback.GetTicketCallback;
import com.nornetia.gameplus.callback.GlobalCallback;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.LogoutCallback;
import com.nornetia.gameplus.callback.PayCallback;
import com.nornetia.gameplus.callback.my_activateCallback;
import com.nornetia.gameplus.callback.my_activateCodeCallback;
import com.nornetia.gameplus.callback.my_adInfoCallback;
import com.nornetia.gameplus.callback.my_addSubAccountCallback;
import com.nornetia.gameplus.callback.my_autoLoginCallback;
import com.nornetia.gameplus.callback.my_checkNetworkStatusCallback;
import com.nornetia.gameplus.callback.my_checkTokenCallback;
import com.nornetia.gameplus.callback.my_crossAppTicketCallback;
import com.nornetia.gameplus.callback.my_extendAccsCallback;
import com.nornetia.gameplus.callback.my_extendAppListCallback;
import com.nornetia.gameplus.callback.my_getCountryCodesCallback;
import com.nornetia.gameplus.callback.my_getSndaStatusCallback;
import com.nornetia.gameplus.callback.my_guestGetUpcodeCallback;
import com.nornetia.gameplus.callback.my_guestLoginCallback;
import com.nornetia.gameplus.callback.my_guestUpgradeCallback;
import com.nornetia.gameplus.callback.my_handshakeCallback;
import com.nornetia.gameplus.callback.my_isRegisterCallback;
import com.nornetia.gameplus.callback.my_loginCallback;
import com.nornetia.gameplus.callback.my_oneStepLoginCallback;
import com.nornetia.gameplus.callback.my_querySubAccountCallback;
import com.nornetia.gameplus.callback.my_registerCallback;
import com.nornetia.gameplus.callback.my_reportRoleCallback;
import com.nornetia.gameplus.callback.my_requestSmsCodeCallback;
import com.nornetia.gameplus.callback.my_resetPasswordCallback;
import com.nornetia.gameplus.callback.my_subLoginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.exception.GamePlusExceptionHandler;
import com.nornetia.gameplus.impl.ActivateDialog;
import com.nornetia.gameplus.impl.CheckPayOrderStatusThread;
import com.nornetia.gameplus.impl.LoginUI;
import com.nornetia.gameplus.impl.PayActivity;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.model.AdInfoModel;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.model.OrderModel;
import com.nornetia.gameplus.model.ThirdLoginInfoModel;
import com.nornetia.gameplus.network.RequestConstant;
import com.nornetia.gameplus.util.AgreementUtil;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.EncoderUtil;
import com.nornetia.gameplus.util.EnvUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.IMEIUtil;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.LogIDUtil;
import com.nornetia.gameplus.util.MD5Util;
import com.nornetia.gameplus.util.ManifestUtil;
import com.nornetia.gameplus.util.PhoneInfoUtil;
import com.nornetia.gameplus.util.RandomUtil;
import com.nornetia.gameplus.util.ResourceUtil;
import com.nornetia.gameplus.util.SharedPreferencesUtil;
import com.nornetia.gameplus.util.SignUtil;
import com.nornetia.gameplus.util.StringUtils;
import com.nornetia.gameplus.util.ToastUtil;
import com.nornetia.gameplus.util.Util;
import com.nornetia.gameplus.viewhodler.GLoginDialog;
import com.nornetia.gameplus.viewhodler.ShowBox;
import com.quararex.ghome.sdk.gameapp.channel.GameAppChannelApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK 对外接口
 */
public class GamePlus {

    /**
     * Tag passed to the LogDebugger.debug calls in this class.
     */
    public final static String TAG = GamePlus.class.getSimpleName();
    // 初始化是否完成
    private static boolean initFlag = false;
    /**
     * Activity that mHandler shows its progress dialog and toast on. goAliFastPay overwrites it,
     * so it holds the Activity of the most recent order.
     */
    static Activity context;
    //登录是否成功
    private static boolean isLogin = false;
    //游戏自定义的区服信息
    private static String gameArea = "";
    /* 第三方登陆 */
    private static ThirdLoginInfoModel thirdLoginInfoModel;
    /**
     * Starts true. Both pay methods set it to false before showing the pre-payment upgrade prompt
     * to a guest, and it is read back through isUpgradeForLogin().
     */
    private static boolean isUpgradeForLogin = true;

    /**
     * Filled only through setAdInfoModelList; my_getAdInfo hands its parsed list to its callback
     * and does not store it here.
     */
    private static List<AdInfoModel> adInfoModelList;
    /**
     * Upper bound on the SHOW_PROGRESS tick index. Each tick re-posts itself 1000 ms later, so a
     * first message with arg1 0 runs indices 0 through 30 and keeps the dialog up for about 31
     * seconds unless REMOVE_PROGRESS or a check result arrives first.
     */
    public static int loadWaitTime = 30;

    public static String MSG_PROFIX = "GU_";
    public static String MSG_RESETPASS = "GUA#";
    public static String MSG_GUESTUPDATE = "GUU#";
    /** 游客账号升级请求验证码 */
    public static final String TYPE_GUEST_GETUPCODE = "1";
    /** 重置密码请求验证码 */
    public static final String TYPE_RESETPW_GETUPCODE = "2";

    public static int LOOP_TIME_SEND_MSG_SELF = 7;
    public static int LOOP_TIME_SEND_MSG_OTHER = 7;
    public static int needLoopsmsup = 0;
    public static int timeCount = 0;
    // 支付回调，全局变量
    private static PayCallback paycallback = null;
    // 全局回调
    private static GlobalCallback mGlobalCallback = null;
    // 支付接口页面标识
    public final static int SHOW_PROGRESS = 0;
    /**
     * REMOVE_PROGRESS, MESSAGE_CHECK_SUCCESS and MESSAGE_CHECK_FAILURE are, with SHOW_PROGRESS,
     * the msg.what values mHandler dispatches on. Any other value is ignored.
     */
    public final static int REMOVE_PROGRESS = 1;
    /**
     * Both check results call msg.obj.toString(), so a sender must attach a non-null obj. The text
     * is passed to paycallback as the message.
     */
    public final static int MESSAGE_CHECK_SUCCESS = 2;
    public final static int MESSAGE_CHECK_FAILURE = 3;
    /**
     * Copies of the latest order's identifiers. Every goAliFastPay call writes them, so only one
     * order's data is held at a time.
     */
    private static String gameOrderId;
    private static String areaId;
    private static String productId;
    private static String extend;
    private static String userid;
    static String postStr;
    /**
     * Written by both setSmsCenter overloads and returned by getSmsCenter.
     */
    public static String smsCenter;
    static String sign;
    /**
     * Callback from the most recent my_oneStepLogin call, replaced on each call.
     */
    static my_oneStepLoginCallback callback;
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that first loads this
     * class, so every message below runs on that thread.
     */
    public static Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_PROGRESS:
                    // 显示加载页面
                    int timeIndex = msg.arg1;
                    // A tick only keeps going while its index is at most loadWaitTime. With the
                    // default 30, the message carrying arg1 31 does nothing, which ends the chain.
                    if (timeIndex <= GamePlus.getLoadWaitTime()) {
                        // The next tick carries index + 1 and is queued 1000 ms ahead. The chain
                        // therefore keeps running until the index passes loadWaitTime or
                        // removeMessages(SHOW_PROGRESS) drops the pending tick.
                        Message m = mHandler.obtainMessage();
                        m.what = GamePlus.SHOW_PROGRESS;
                        m.arg1 = ++timeIndex;
                        mHandler.sendMessageDelayed(m, 1000);
                        // The contains check keeps repeated ticks from adding the same Activity to
                        // Util.activityList more than once.
                        if (!Util.activityList.contains(context)) {
                            Util.activityList.add(context);
                        }
                        Util.showProgressDialog(context, "支付", "正在支付，请稍后...");
                    }
                    break;
                // Pending ticks are removed before the dialog is closed, so no queued
                // SHOW_PROGRESS can reopen it afterwards.
                case REMOVE_PROGRESS:
                    // 移除加载页面
                    mHandler.removeMessages(SHOW_PROGRESS);
                    Util.removeProgressDialog();
                    break;
                case MESSAGE_CHECK_SUCCESS:
                    // 根据checkorder返回的结果，通知游戏是否支付成功
                    ShowBox.clear();
                    // On success the toast is shown, then the tick chain and dialog are cleared,
                    // and finally the game is told with code 0.
                    ToastUtil.showMessage(context, "充值成功。");
                    mHandler.removeMessages(SHOW_PROGRESS);
                    Util.removeProgressDialog();
                    // paycallback may be null if no order was started through goAliFastPay; the
                    // result is then dropped after the UI is cleared.
                    if (paycallback != null) {
                        paycallback.callback(0, msg.obj.toString(), null);
                    }
                    break;
                case MESSAGE_CHECK_FAILURE:
                    // 根据checkorder返回的结果，通知游戏是否支付成功
                    ShowBox.clear();
                    mHandler.removeMessages(SHOW_PROGRESS);
                    Util.removeProgressDialog();
                    // Failure is reported with code 1. The same cleanup as success runs first,
                    // apart from the toast.
                    if (paycallback != null) {
                        paycallback.callback(1, msg.obj.toString(),null);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 拉取错误码列表
     *
     * @param gameId   游戏的唯一标识
     * @param language
     * @param isOnline
     */
    public static void my_getErrorCode(Activity context, String gameId,
                                       String language, boolean isOnline) {
        // The error-code list is keyed by game id, Config.SDK_VERSION and a fixed "0". If this
        // runs before my_initGame sets a default, SDK_VERSION may still be blank.
        ErrorCodeUtil.setErrorCodeList(context, gameId, Config.SDK_VERSION,
                language, "0", isOnline);
    }


    /**
     * 更新用户协议
     */
    public static void my_updateAgreement(Activity context) {
        // Delegates entirely to AgreementUtil; nothing is returned to the caller.
        AgreementUtil.updateAgreement(context);
    }

    /**
     * 检查网络
     *
     * @param callback 回调，收到应答（成功时带 ip）
     * @throws IllegalArgumentException 参数有NULL
     */
    public static void my_checkNetworkStatus(final Context context,
                                             final my_checkNetworkStatusCallback callback) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        // The public-key URL is used as a reachability probe, with empty parameters and no
        // handshake.
        String url = RequestConstant.getPublickeyUrl();
        GLRequestExecutor
                .doAsync(new GLRequestExecutor(url, "", "") {
                    @Override
                    public void callback(final Map<String, String> resultMap) {
                        // A code "0" reply gets an extra "ip" entry from EnvUtil before it is
                        // forwarded, while any other reply is forwarded unchanged. The map itself
                        // is dereferenced, so a null reply would throw here.
                        if ("0".equals(resultMap.get("code"))) {
                            resultMap.put("ip", "" + EnvUtil.getIp());
                            callback.callback(resultMap);
                        } else {
                            callback.callback(resultMap);
                        }
                    }
                });
    }

    /**
     * SDK初始化，游戏启动时进行调用
     *
     * @param context 上下文
     * @param _appId  gamecode
     * @throws IllegalArgumentException 参数有NULL
     */
    public static void my_initGame(Activity context, String _appId) {
        LogDebugger.println("GamePlus.my_initGame() gameId=" + _appId);
        if (context == null || _appId == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }

        // Work is skipped when the SDK is already initialised with the same id. For example, a
        // second call with the same _appId does nothing, while a call with a different id re-runs
        // every step below under the new id.
        if (!initFlag || !Config.APP_ID.equals(_appId)) {
            Config.APP_ID = _appId;
            try {
                // APP_VERSION is taken from the package versionName. If the lookup fails, the
                // previous value stays.
                Config.APP_VERSION = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // The default only applies when setSdkVersion has not already supplied a non-blank
            // version.
            if (StringUtils.isBlank(Config.SDK_VERSION)) {
                Config.SDK_VERSION = "v3.3.2.3";
            }

            // The promoter id is resolved in order: the value already in Config, then the cached
            // SharedPreferences entry, then the manifest meta-data read by preInitialize.
            if (StringUtils.isNull(Config.PROMOTERID)) {
                Config.PROMOTERID = SharedPreferencesUtil.getSharedPreferencesValue(context, "APPLICATION_PROMOTERID", "");
                if (StringUtils.isNull(Config.PROMOTERID)) {
                    GamePlus.preInitialize(context);
                }
            }
            // The application context is stored, not the Activity, so EnvUtil does not keep the
            // game Activity alive.
            EnvUtil.setApplicationContext(context.getApplicationContext());
            ManifestUtil.initMarketCode(context);
            // 激活设备
            my_activate(context, null);
            // When enabled, this replaces the process-wide default uncaught-exception handler, not
            // just the handler for this thread.
            if (Assembly.sendReportWhenCrash) {
                Thread.setDefaultUncaughtExceptionHandler(new GamePlusExceptionHandler(context.getApplicationContext()));
            }

            try {
                // Channel info is saved with package name, versionCode, versionName and market
                // code. Any exception is printed and swallowed, so initialisation still finishes.
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                GameAppChannelApi.saveGameAppChannelInfo(context.getPackageName(), info.versionCode, info.versionName,
                        getMarketCode(), "", "", "");
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The flag is set only after every step above, and gameArea is emptied, so an area
            // chosen under an earlier app id is not reported under a new one.
            initFlag = true;
            gameArea = "";
        }
    }

    /**
     * 设置全局回调，用于接收SDK通知。接口中可选，不是必须的
     *
     * @param globalCallback 回调事件
     */
    public static void my_setGlobalCallback(GlobalCallback globalCallback) {
        LogDebugger.println("GamePlus.my_setGlobalCallback()");
        // No null check: passing null removes the global callback.
        mGlobalCallback = globalCallback;

    }

    /**
     * Returns whatever my_setGlobalCallback last stored, or null if it was never called.
     */
    public static GlobalCallback my_getGlobalCallback() {
        LogDebugger.println("GamePlus.my_getGlobalCallback()");
        return mGlobalCallback;

    }



    /**
     * 获取广告位信息
     *
     * @param context  上下文
     * @param adGroup  广告位分组，只能是 loginTxtBanner 或 storm
     * @param callback 回调
     */
    public static void my_getAdInfo(final Context context,
                                    final String adGroup, final my_adInfoCallback callback) {
        // When the ad banner switch is off, the method returns without calling the callback at
        // all.
        if (Assembly.adBannerEnable) {
            LogDebugger.println("GamePlus.my_getAdInfo() adGroup: " + adGroup);
            if (context == null) {
                throw new IllegalArgumentException("Parameter is null.");
            }
            // Only the two group names below are accepted; anything else, including null, throws
            // before a request is made.
            if (adGroup == null
                    || !(adGroup.equals("loginTxtBanner") || adGroup
                    .equals("storm"))) {
                throw new IllegalArgumentException("Parameter is illegal.");
            }
            String url = RequestConstant.getAdInfo();
            String requestParams = "adGroup=" + adGroup;
            GLRequestExecutor
                    .doAsync(new GLRequestExecutor(url, requestParams, "") {
                        @Override
                        public void callback(final Map<String, String> resultMap) {
                            // The "data" JSON's adInfoList is bound to AdInfoModel objects and
                            // passed on. The callback is not null-checked, so a null callback
                            // fails only when the reply arrives.
                            callback.callback(JsonUtils.bindDataList(JsonUtils.getValue(resultMap.get("data"), "adInfoList"), AdInfoModel.class));
                        }
                    });
        }
    }

    /**
     * 展示用户登录页面
     *
     * @param context  上下文
     * @param callback 回调事件
     */
    public static void my_loginView(final Activity context,
                                    LoginCallback callback) {
        LogDebugger.println("GamePlus.my_loginView()");
        // Same as the four-argument form with fullscreen and portrait both false.
        my_loginView(context, callback, false, false);
    }

    /**
     * 展示用户登录页面
     *
     * @param context      上下文
     * @param callback     回调事件
     * @param _isFullscreen 是否全屏，全屏时按竖屏处理
     * @param _isPortrait  SDK页面是否竖屏
     */
    public static void my_loginView(final Activity context,
                                    LoginCallback callback,
                                    final boolean _isFullscreen,
                                    final boolean _isPortrait) {
        LogDebugger.println("GamePlus.my_loginView() _isFullscreen="
                + _isFullscreen + ";_isPortrait=" + _isPortrait);
        if (context == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        if (StringUtils.isBlank(Config.APP_ID)) {
            throw new IllegalStateException(
                    "You shound invoke GamePlus.my_initGame() first.");
        }
        // A quick-login file at this path on external storage holds cached tickets. When it is
        // absent, the method goes straight to the normal auto-login flow.
        final String quickloginpath = Config.FILE_SDCARD + "/com.quararex.ghome/quicklogin";
        File file = new File(quickloginpath);
        if (!file.exists()) {
            // Fullscreen forces portrait. For example, (_isFullscreen=true, _isPortrait=false)
            // stores isPortrait=true, and (false, false) leaves both false. The same block is
            // repeated before each auto-login fallback below.
            Assembly.isFullscreen = _isFullscreen;
            Assembly.isPortrait = _isPortrait;
            if (Assembly.isFullscreen) {
                Assembly.isPortrait = true;
            }
            Util.autoLogin(context, true, callback);
            return;
        }
        // The file is read one char at a time through a UTF-8 reader, and the text is parsed as a
        // single JSON object.
        InputStream inputStream;
        StringBuilder sb = new StringBuilder();
        try {
            inputStream = new FileInputStream(file);
            Reader reader = new InputStreamReader(inputStream, "UTF-8");
            int i = 0;
            while ((i = reader.read()) != -1) {
                sb.append((char) i);
            }
            reader.close();
            // The object must have appId, createTime, ticket and gameName. A missing key throws
            // JSONException, which the outer catch turns into a normal auto-login.
            final JSONObject object = new JSONObject(sb.toString());
            // appId一致、createTime未过期且存在ticket时，提示以验货模式登录
            if (!object.getString("appId").equals(Config.APP_ID)
                    || !Util.DateCompare(object.getString("createTime"), Util.sdf.format(new Date(System.currentTimeMillis())))
                    || object.getJSONArray("ticket").length() == 0) {
                // When the cached data belongs to another app, has expired or has no tickets, the
                // quick-login file is kept but ignored.
                Assembly.isFullscreen = _isFullscreen;
                Assembly.isPortrait = _isPortrait;
                if (Assembly.isFullscreen) {
                    Assembly.isPortrait = true;
                }
                Util.autoLogin(context, true, callback);
                return;
            }
            // Final copies so the anonymous click listener can reach the callback and Activity.
            final LoginCallback loginCallback = callback;
            final Activity activity = context;
            // Two-button prompt naming the cached game. Confirming logs in with a cached ticket,
            // and cancelling falls back to auto-login.
            ShowBox.showUI(context, "提示",
                    "正通过游麦麦验货模式登录商品名称：\n" + object.getString("gameName"),
                    "确定", "取消", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case ShowBox.DIALOG_OK:
                                    // 随机取一个缓存的ticket登录
                                    try {
                                        JSONArray jsonArray = object.getJSONArray("ticket");
                                        // The random index lies in [0, length). The empty-array
                                        // case was already routed to auto-login, so nextInt gets a
                                        // positive bound. For example, three cached tickets give
                                        // index 0, 1 or 2.
                                        Config.TICKET = jsonArray.getJSONObject(
                                                new Random().nextInt(jsonArray.length()))
                                                .getString("ticket");
                                        // Success is reported with code 0 and an empty map once
                                        // Config.TICKET is set; this path makes no request.
                                        loginCallback.callback(0, "",
                                                new HashMap<String, String>());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // If a ticket entry cannot be read, the user still gets
                                        // the regular login flow instead of an error.
                                        Assembly.isFullscreen = _isFullscreen;
                                        Assembly.isPortrait = _isPortrait;
                                        if (Assembly.isFullscreen) {
                                            Assembly.isPortrait = true;
                                        }
                                        Util.autoLogin(activity, true, loginCallback);
                                    }
                                    break;
                                // Cancelling starts auto-login and then deletes the quick-login
                                // file, so the next call no longer shows this prompt.
                                case ShowBox.DIALOG_CANCEL:
                                    Assembly.isFullscreen = _isFullscreen;
                                    Assembly.isPortrait = _isPortrait;
                                    if (Assembly.isFullscreen) {
                                        Assembly.isPortrait = true;
                                    }
                                    Util.autoLogin(activity, true, loginCallback);
                                    File deleteFile = new File(quickloginpath);
                                    deleteFile.delete();
                                    break;
                            }
                        }
                    }, 2);
        } catch (Exception e) {
            e.printStackTrace();
            Assembly.isFullscreen = _isFullscreen;
            Assembly.isPortrait = _isPortrait;
            if (Assembly.isFullscreen) {
                Assembly.isPortrait = true;
            }
            Util.autoLogin(context, true, callback);
        }

    }

    /**
     * 展示用户登录页面
     *
     * @param context      上下文
     * @param callback     回调事件
     * @param _isFullscreen 是否全屏，全屏时按竖屏处理
     * @param _isPortrait  SDK页面是否竖屏
     * @param isBoss       未使用
     */
    public static void my_loginView(final Activity context,
                                    LoginCallback callback,
                                    final boolean _isFullscreen,
                                    final boolean _isPortrait, final boolean isBoss) {
        LogDebugger.println("GamePlus.my_loginView() _isFullscreen="
                + _isFullscreen + ";_isPortrait=" + _isPortrait);
        // Unlike the four-argument form, this overload never looks at the quick-login file.
        if (context == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        if (StringUtils.isBlank(Config.APP_ID)) {
            throw new IllegalStateException(
                    "You shound invoke GamePlus.my_initGame() first.");
        }
        Assembly.isFullscreen = _isFullscreen;
        Assembly.isPortrait = _isPortrait;
        if (Assembly.isFullscreen) {
            Assembly.isPortrait = true;
        }
        Util.autoLogin(context, true, callback);
        return;
    }

    /**
     * 展示游戏内游客帐号升级页面
     *
     * @param context      上下文
     * @param callback     回调事件
     * @param _isFullscreen 是否全屏，全屏时按竖屏处理
     * @param _isPortrait  SDK页面是否竖屏
     */
    public static void my_guestUpgradeView(Activity context,
                                           final LoginCallback callback, boolean _isFullscreen,
                                           boolean _isPortrait) {
        LogDebugger.println("GamePlus.my_guestupgradeview() _isFullscreen="
                + _isFullscreen + ";_isPortrait=" + _isPortrait);
        // callback is not null-checked here, and the non-guest branch below calls it directly.
        if (context == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        if (StringUtils.isBlank(Config.APP_ID)) {
            throw new IllegalStateException(
                    "You shound invoke GamePlus.my_initGame() first.");
        }
        Assembly.isFullscreen = _isFullscreen;
        Assembly.isPortrait = _isPortrait;
        if (Assembly.isFullscreen) {
            Assembly.isPortrait = true;
        }
        // getLoginInfo returns a non-null model for a non-null context. Whether it is a guest
        // depends on how the stored record was filled.
        LoginInfoModel user = getLoginInfo(context);
        if (user != null && user.isGuest()) {
            LoginUI.showUpgradeUI(context, callback);
            // The GLoginDialog.update flag is set after the upgrade UI is shown, matching
            // my_upgradeView and the pre-pay prompt.
            GLoginDialog.update = true;
        } else {
            // Code -100 tells the caller that the current account is not a guest, so no upgrade UI
            // was opened.
            callback.callback(-100, "当前不是游客登录，无法完成升级",
                    new HashMap<String, String>());
        }
    }

    /**
     * 展示游客帐号升级方式选择页面
     *
     * @param context      上下文
     * @param callback     回调事件
     * @param _isFullscreen 是否全屏，全屏时按竖屏处理
     * @param _isPortrait  SDK页面是否竖屏
     */
    public static void my_upgradeChooseView(final Activity context,
                                            final LoginCallback callback, final boolean _isFullscreen,
                                            final boolean _isPortrait) {
        LogDebugger.println("GamePlus.my_loginView() _isFullscreen="
                + _isFullscreen + ";_isPortrait=" + _isPortrait);
        if (context == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        if (StringUtils.isBlank(Config.APP_ID)) {
            throw new IllegalStateException(
                    "You shound invoke GamePlus.my_initGame() first.");
        }

        // isLogin reflects only the static flag. When it is false the user sees a toast and the
        // callback is not called.
        if (!isLogin(context)) {
            ToastUtil.showMessage(context, "请先登录游客账号");
            return;
        }
        // Both branches here only show UI or a toast; the callback is reached only through the
        // upgrade-choice UI.
        if (!getLoginInfo(context).isGuest()) {
            ToastUtil.showMessage(context, "已登录账号不需要升级");
        } else {
            Assembly.isFullscreen = _isFullscreen;
            Assembly.isPortrait = _isPortrait;
            if (Assembly.isFullscreen) {
                Assembly.isPortrait = true;
            }
            LoginUI.showUpgradeChooseUI(context, callback);
        }
    }

    /**
     * 在游戏内支付前,游客账号提示升级页面
     *
     * @param context      上下文
     * @param callback     回调事件
     * @param _isFullscreen 是否全屏，全屏时按竖屏处理
     * @param _isPortrait  SDK页面是否竖屏
     */
    public static void my_upgradeViewBeforePay(final Activity context,
                                               final LoginCallback callback, final boolean _isFullscreen,
                                               final boolean _isPortrait) {
        LogDebugger.println("GamePlus.my_loginView() _isFullscreen="
                + _isFullscreen + ";_isPortrait=" + _isPortrait);
        if (context == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        if (StringUtils.isBlank(Config.APP_ID)) {
            throw new IllegalStateException(
                    "You shound invoke GamePlus.my_initGame() first.");
        }

        // Same login and guest gate as my_upgradeChooseView, except it leads to the
        // payment-blocked prompt instead of the choice UI.
        if (!isLogin(context)) {
            ToastUtil.showMessage(context, "请先登录游客账号");
            return;
        }
        if (!getLoginInfo(context).isGuest()) {
            ToastUtil.showMessage(context, "已登录账号不需要升级");
        } else {
            Assembly.isFullscreen = _isFullscreen;
            Assembly.isPortrait = _isPortrait;
            if (Assembly.isFullscreen) {
                Assembly.isPortrait = true;
            }
            showUpgradeUI(context, callback);
        }
    }

    // 游客账户升级提示页面
    private static void showUpgradeUI(final Activity context,
                                      final LoginCallback callback) {
        // The labels are swapped relative to the constants: DIALOG_OK is "return to game" and
        // reports code 1, while DIALOG_CANCEL is "bind now" and opens the upgrade UI.
        ShowBox.showUI(context, "游客登录",
                "您现在使用的是游客账号\n为了您的账号信息安全，暂时无法使用支付功能\n请在绑定至G家账号后再次尝试支付",
                "返回游戏", "立即绑定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case ShowBox.DIALOG_OK: // 返回游戏
                                /**
                                 * 返回游戏没有回调参数，全部返回取消
                                 */
                                callback.callback(1, "取消登录", new HashMap<String, String>());
                                break;
                            case ShowBox.DIALOG_CANCEL: // 立即绑定
                                LoginUI.showUpgradeUI(context, callback);
                                GLoginDialog.update = true;
                                break;
                        }
                    }
                }, 2);
    }

    /**
     * 展示游客帐号升级页面
     *
     * @param context      上下文
     * @param callback     回调事件
     * @param _isFullscreen 是否全屏，全屏时按竖屏处理
     * @param _isPortrait  SDK页面是否竖屏
     */
    public static void my_upgradeView(Activity context,
                                      final LoginCallback callback, boolean _isFullscreen,
                                      boolean _isPortrait) {
        LogDebugger.println("GamePlus.my_loginView() _isFullscreen="
                + _isFullscreen + ";_isPortrait=" + _isPortrait);
        if (context == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        if (StringUtils.isBlank(Config.APP_ID)) {
            throw new IllegalStateException(
                    "You shound invoke GamePlus.my_initGame() first.");
        }
        Assembly.isFullscreen = _isFullscreen;
        Assembly.isPortrait = _isPortrait;
        if (Assembly.isFullscreen) {
            Assembly.isPortrait = true;
        }
        // No guest check here, unlike my_guestUpgradeView; the upgrade UI is opened for whatever
        // account is stored.
        LoginUI.showUpgradeUI(context, callback);
        GLoginDialog.update = true;
    }

    /**
     * 展示重置密码页面
     *
     * @param context      上下文
     * @param callback     回调事件
     * @param _isFullscreen 是否全屏，全屏时按竖屏处理
     * @param _isPortrait  SDK页面是否竖屏
     */
    public static void my_resetPwView(Activity context,
                                      final LoginCallback callback, boolean _isFullscreen,
                                      boolean _isPortrait) {
        LogDebugger.println("GamePlus.my_loginView()");
        // Unlike the other view methods, this one also rejects a null callback up front.
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        if (StringUtils.isBlank(Config.APP_ID)) {
            throw new IllegalStateException(
                    "You shound invoke GamePlus.my_initGame() first.");
        }
        Assembly.isFullscreen = _isFullscreen;
        Assembly.isPortrait = _isPortrait;
        if (Assembly.isFullscreen) {
            Assembly.isPortrait = true;
        }
        LoginUI.showResetPwUI(context, callback);
    }

    /**
     * 注销，允许执行切换帐号操作
     *
     * @param context  上下文
     * @param callback 回调
     */
    public static void my_logout(final Activity context,
                                 final LogoutCallback callback) {
        LogDebugger.println("GamePlus.my_logout()");
        if (context == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        // A guest record has an empty userid, so the guestid is sent as the user id instead.
        LoginInfoModel user = getLoginInfo(context);
        String userid = user.getUserid();
        final String autokey = user.getAutokey();
        if(userid.equals("")){
            userid = user.getGuestid();
        }
        // A logged-in user is logged out on the server first, and local credentials are cleared
        // only when the server answers code 0. A non-zero answer shows a toast and keeps the local
        // login, and a null reply does nothing; in both cases the LogoutCallback is not called.
        if(isLogin(context)){
            final String logoutUserid = userid;
            // The handshake result is not checked, so the logout request is sent even when the
            // handshake failed.
            my_handshake(context, new my_handshakeCallback() {
                @Override
                public void callback(Map<String, String> resultMap) {
                    final String postStr = "autokey=" + EncoderUtil.encode(autokey) + "&userid="
                            + EncoderUtil.encode(logoutUserid);
                    String url = RequestConstant.getLogoutUrl();
                    GLRequestExecutor.doAsync(new GLRequestExecutor(url, postStr, "") {
                        @Override
                        final public void callback(final Map<String, String> map) {
                            if(map != null) {
                                if("0".equals(map.get("code"))){
                                    dolocalLogout(context,callback);
                                }else{
                                    ToastUtil.showMessage(context,"注销失败：" + map.get("message"));
                                }
                            }

                        }
                    });
                }
            });
        }else{
            // When not logged in, only the local logout runs, with no request.
            dolocalLogout(context,callback);
        }
    }

    /**
     * Runs on the UI thread. setLoginInfo(null) blanks gl_autokey, gl_userid and gl_ticket and
     * clears isLogin, while gl_guestid, gl_phone and gl_subname keep their values. The callback,
     * when given, gets code 0.
     */
    static void dolocalLogout(final Activity context, final LogoutCallback callback){
        // 注销，本地清除用户授权信息
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLoginInfo(context, null);
                if (callback != null) {
                    callback.callback(0, "", new HashMap<String, String>());
                }
            }
        });
    }


    /**
     * Rebuilds the session from a stored userid and autokey. The secure key is reset first, which
     * also clears isLogin and forces my_autoLogin's handshake to fetch a fresh key and token. The
     * login is stored only after a code "0" reply, and then the token check decides the final
     * result.
     */
    static void doAutoLogin(final Activity context,
                                    final String userid, final String autokey,
                                   final Callback callback) {
        resetSecureKey();// 重新获取公钥
        // Both values must be non-empty. Otherwise no request is made and the callback gets -1
        // right away.
        if (!StringUtils.isNull(userid) && !StringUtils.isNull(autokey)) {
            my_autoLogin(context, new my_autoLoginCallback() {
                @Override
                public void callback(Map<String, String> map) {
                    // userid and autokey are required in the reply's data; phone, subName and
                    // ticket are optional and become "" when absent.
                    if (map != null && "0".equals(map.get("code"))) {
                        try {
                            JSONObject jsonObj = new JSONObject(map.get("data"));
                            LoginInfoModel user = new LoginInfoModel();
                            user.setUserid(jsonObj.getString("userid"));
                            user.setAutokey(jsonObj.getString("autokey"));
                            user.setPhone(jsonObj.optString("phone"));
                            user.setSubName(jsonObj.optString("subName"));
                            user.setTicket(jsonObj.optString("ticket"));
                            setLoginInfo(context, user);
                            checkTokenWithAutoLogin(context, callback);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            dolocalLogout(context,null);
                            ToastUtil.showMessage(context,
                                    "暂时无法连上服务器，请检查您的网络设置");
                            callback.callback(-1, "暂时无法连上服务器，请检查您的网络设置");
                        }
                    } else {
                        // Any non-zero code or null reply is reported as an expired login, after
                        // the local credentials are cleared.
                        dolocalLogout(context,null);
                        callback
                                .callback(-1, "登录已失效，请您重新登录");
                    }

                }
            }, userid, autokey);
        } else {
            callback.callback(-1, "请您先登录。");
        }
    }
    /**
     * Reports success unless the server hands out a new token. A code "1" reply whose data has a
     * non-empty token counts as a new token, and the user is then logged out locally and sent -1.
     * If Config.TOKEN is empty, my_checkToken answers null, and that also counts as success.
     */
    private static void checkTokenWithAutoLogin(final Activity context, final Callback callback) {
        my_checkToken(context, new my_checkTokenCallback() {
            @Override
            public void callback(Map<String, String> map) {
                String newtoken = null;
                // map.get("code") is compared against "1" only after a null check. Other codes, or
                // a missing map, leave newtoken null.
                if (map != null && map.get("code") != null && map.get("code").equals("1")) {
                    try {
                        JSONObject data = new JSONObject(map.get("data"));
                        newtoken = data.optString("token");
                        if (newtoken != null && !newtoken.equals("")) {
                            // Spaces, newlines, carriage returns and tabs are stripped. For
                            // example, " ab\nc\t" becomes "abc" before it is stored in
                            // Config.TOKEN.
                            newtoken = newtoken.replace(" ", "");
                            newtoken = newtoken.replace("\n", "");
                            newtoken = newtoken.replace("\r", "");
                            newtoken = newtoken.replace("\t", "");
                            Config.TOKEN = newtoken;
                        }
                    } catch (Exception e2) {
                    }
                }
                if(newtoken == null || newtoken.equals("")){
                    // The success callback runs on whatever thread delivered the check reply,
                    // while the failure callback is posted to the UI thread.
                    callback.callback(0, "success."); // 登录成功直接回调登录成功
                }else{
                    resetSecureKey();// 重新获取公钥
                    ToastUtil.showMessage(context,"请重新登录");
                    dolocalLogout(context,null);
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            callback.callback(-1, "请重新登录");
                        }
                    });
                }
            }
        });
    }

    /**
     * Two-value result used by doAutoLogin and checkTokenWithAutoLogin: 0 for success and -1 for
     * every failure reported here.
     */
    public interface Callback {
        void callback(int retcode, String retmsg);
    }

    /**
     * 按产品编号支付
     *
     * @param context   上下文
     * @param orderid   支付订单号
     * @param areaid    适用区服，不能空
     * @param productid 支付产品编号，不能空
     * @param extend    额外参数（透传字段）
     * @param callback  回调
     */
    public static void my_payInGameProduct(final Activity context,
                                           final String orderid, final String areaid, final String productid,
                                           final String extend, final PayCallback callback) {
        LogDebugger.println("GamePlus.my_payInGame() orderid=" + orderid
                + ";areaid=" + areaid + ";productid=" + productid + ";extend="
                + extend + ";marketCode=" + ManifestUtil.getMarketCode());
        // productid must be non-empty and areaid non-null. orderid, extend and the callback are
        // not checked.
        if (context == null || areaid == null || productid == null
                || productid.length() < 1) {
            throw new IllegalArgumentException("Parameter is wrong.");
        }
        if (StringUtils.isBlank(Config.APP_ID)) {
            throw new IllegalStateException(
                    "You shound invoke GamePlus.my_initGame() first.");
        }
        // getLoginInfo is non-null for a non-null context, so in effect a stored record counts as
        // logged in when its userid, guestid or autokey is non-empty.
        LoginInfoModel loginInfo = getLoginInfo(context);
        if (loginInfo != null && (!StringUtils.isEmpty(loginInfo.getUserid()) || !StringUtils.isEmpty(loginInfo.getGuestid()))
                || !StringUtils.isEmpty(loginInfo.getAutokey())) {
            // A guest cannot pay. The upgrade prompt is shown and the game immediately gets
            // -10869625, so no order is created.
            if (loginInfo.isGuest()) {
                setUpgradeForLogin(false);
                my_upgradeViewBeforePay(context, new MyUpgradeCallback(context),
                        false, Assembly.isPortrait);

                callback.callback(-10869625, ErrorCodeUtil.getMessageByErrorCode("-10869625", "游客账号不能完成支付"), new HashMap<String, String>());
                return;
            }
            // The token-check result code is ignored. Instead the stored autokey is read again,
            // and it is empty once the check has logged the user out locally, which leads to
            // -10869607.
            checkTokenWithAutoLogin(context, new Callback() {

                @Override
                public void callback(int code, String message) {
                    if (StringUtils.isNull(GamePlus.getLoginInfo(context).getAutokey())) {
                        ToastUtil.showMessage(context, "请您登录之后再重试");
                        callback.callback(-10869607, "缺少登陆参数", new HashMap<String, String>());
                        return;
                    }

                    OrderModel orderData = new OrderModel();
                    orderData.setOrderid(orderid);
                    orderData.setAreaid(areaid);
                    orderData.setProductid(productid);
                    orderData.setExtend(extend);
                    // aliFastPay chooses between placing the order at once and first showing
                    // PayActivity, which places it after the user confirms.
                    if (Assembly.aliFastPay) {
                        goAliFastPay(context, orderid, areaid, productid, extend, callback, orderData);
                    } else {
                        goPayActivity(context, orderid, areaid, productid, extend, callback, orderData);
                    }
                }
            });
        } else {
            // With no stored credentials, the same error text is shown as a toast and sent to the
            // callback.
            ToastUtil.showMessage(context,
                    ErrorCodeUtil.getMessageByErrorCode("-10869607","请先登录！"));
            callback.callback(-10869607, ErrorCodeUtil.getMessageByErrorCode("-10869607","请先登录！"), new HashMap<String, String>());
            return;
        }
    }

    /**
     * 按金额支付
     *
     * @param context   上下文
     * @param orderid   支付订单号
     * @param areaid    适用区服，不能空
     * @param itemname  商品名称
     * @param money     商品的价格
     * @param extend    额外参数（透传字段）
     * @param callback  回调
     */
    public static void my_payInGameMoney(final Activity context,
                                         final String orderid, final String areaid,
                                         final String itemname, final String money,
                                         final String extend, final PayCallback callback) {
        LogDebugger.println("GamePlus.my_payInGame() orderid=" + orderid
                + ";areaid=" + areaid + ";itemname=" + itemname + ";money="
                + money + ";extend=" + extend + ";marketCode="
                + ManifestUtil.getMarketCode());

        // Only context and areaid are required here. itemname and money may be null and go into
        // the order as given.
        if (context == null || areaid == null) {
            throw new IllegalArgumentException("Parameter is wrong.");
        }
        if (StringUtils.isBlank(Config.APP_ID)) {
            throw new IllegalStateException(
                    "You shound invoke GamePlus.my_initGame() first.");
        }

        LoginInfoModel loginInfo = getLoginInfo(context);
        if (loginInfo != null && (!StringUtils.isEmpty(loginInfo.getUserid()) || !StringUtils.isEmpty(loginInfo.getGuestid()))
                || !StringUtils.isEmpty(loginInfo.getAutokey())) {
            if (loginInfo.isGuest()) {
                setUpgradeForLogin(false);
                my_upgradeViewBeforePay(context, new MyUpgradeCallback(context),
                        false, Assembly.isPortrait);
                callback.callback(-10869625,
                        ErrorCodeUtil.getMessageByErrorCode("-10869625", "游客账号不能完成支付"), new HashMap<String, String>());
                return;
            }
            checkTokenWithAutoLogin(context, new Callback() {

                @Override
                public void callback(int code, String message) {
                    if (StringUtils.isNull(GamePlus.getLoginInfo(context).getAutokey())) {
                        ToastUtil.showMessage(context, "请您登录之后再重试");
                        callback.callback(-10869607, "缺少登陆参数", new HashMap<String, String>());
                        return;
                    }

                    OrderModel orderData = new OrderModel();
                    orderData.setOrderid(orderid);
                    orderData.setAreaid(areaid);
                    orderData.setItemname(itemname);
                    orderData.setMoney(money);
                    orderData.setExtend(extend);
                    if (Assembly.aliFastPay) {
                        // For money orders the item name fills the productId parameter, so
                        // GamePlus.productId then holds the item name.
                        goAliFastPay(context, orderid, areaid, itemname, extend, callback, orderData);
                    } else {
                        goPayActivity(context, orderid, areaid, itemname, extend, callback, orderData);
                    }
                }
            });
        } else {
            ToastUtil.showMessage(context,
                    ErrorCodeUtil.getMessageByErrorCode("-10869607","请先登录！"));
            callback.callback(-10869607, ErrorCodeUtil.getMessageByErrorCode("-10869607","请先登录！"), new HashMap<String, String>());
            return;
        }
    }

    /**
     * Records the order in the static fields, signs orderData.getString(), and encrypts
     * orderData.getEncodeString() with 3DES under Config.RANDOM_KEY. The signature and ciphertext
     * go into the order URL. A code "0" reply passes the server's orderno to the game with code 0;
     * anything else, including a null reply, becomes -10869629.
     */
    static void goAliFastPay(final Activity context,
                             final String gameOrderId, final String areaId, final String productId,
                             final String extend, final PayCallback paycallback, final OrderModel orderData) {
        LogDebugger.println("goAliFastPay !!!!!!");
        GamePlus.context = context;
        GamePlus.paycallback = paycallback;
        GamePlus.gameOrderId = gameOrderId;
        GamePlus.areaId = areaId;
        GamePlus.productId = productId;
        GamePlus.extend = extend;
        final String sign = SignUtil.sign(orderData.getString());
        String cipher = "";
        try {
            // If encryption throws, the exception is printed and the request still goes out with
            // an empty cipher.
            cipher = DESUtil.des3encrypt(orderData.getEncodeString(),
                    Config.RANDOM_KEY);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        GLRequestExecutor.doAsync(new GLRequestExecutor(getOrderUrl(cipher,
                sign), "", "") {
            @Override
            public void callback(final Map<String, String> resultMap) {
                if (resultMap != null && "0".equals(resultMap.get("code"))) { // 处理成功
                    // orderno is the server-side order number, which differs from the game's
                    // gameOrderId.
                    String orderno = resultMap.get("orderno"); // 内部orderid
                    ToastUtil.showMessage(context, "正在完成支付: " + orderno);
                    paycallback.callback(0, orderno,
                            new HashMap<String, String>());
                } else {
                    paycallback
                            .callback(-10869629, "支付失败", new HashMap<String, String>());
                }
            }
        });
    }

    /**
     * Registers a single static PayActivity.event hook and opens PayActivity with the order as an
     * Intent extra. When the user confirms, the hook sends the possibly changed OrderModel to
     * goAliFastPay. A later call replaces the hook, so only the most recent pending order can be
     * confirmed.
     */
    static void goPayActivity(final Activity context,
                              final String gameOrderId, final String areaId, final String productId,
                              final String extend, final PayCallback paycallback, OrderModel orderData) {

        // 支付页面确认后再发起下单
        PayActivity.event = new PayActivity.PayEvent() {
            public void handlePayEvent(OrderModel orderModel) {
                goAliFastPay(context, gameOrderId, areaId, productId, extend,
                        paycallback, orderModel);
            }
        };
        Intent intent = new Intent(context, PayActivity.class);
        // putExtra with an OrderModel compiles only if OrderModel is Serializable or Parcelable.
        intent.putExtra("orderData", orderData);
        context.startActivity(intent);
    }

    /**
     * The logged URL masks the token as "***", while the returned URL carries the real
     * Config.TOKEN. Only the cipher is URL-encoded; the token and sign are appended as they are.
     */
    private static final String getOrderUrl(String cipher, String sign) {
        LogDebugger.println(Config.DOMAIN
                + "/v1/gchannel/third/pay/alisimple/order"
                + "?cipher="
                + EncoderUtil.encode(cipher)
                + "&token=***" + "&sign=" + sign);

        return Config.DOMAIN
                + "/v1/gchannel/third/pay/alisimple/order"
                + "?cipher="
                + EncoderUtil.encode(cipher)
                + "&token=" + Config.TOKEN + "&sign=" + sign;
    }

    /**
     * Builds the order-status query URL from Config.DOMAIN, appending the order id without URL
     * encoding.
     */
    private static final String getPayResultUrl(String globleorderid) {
        return Config.DOMAIN + "/v1/gchannel/pay/orderstatus"
                + "?orderid=" + globleorderid;
    }


    /**
     * 一键登录
     *
     * @param context  上下文
     * @param callback 回调。返回登录结果
     * @param type     登录类型，为"3"时请求带上cm=1
     */
    public static void my_oneStepLogin(final Context context,
                                       final my_oneStepLoginCallback callback, final String type) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        // Stored statically before the handshake, so a later call replaces it even while an
        // earlier login is still in flight.
        GamePlus.callback = callback;
        final String mzdeviceid = IMEIUtil.getDeviceIdAndroidId(context);
        // type "3" sends cm=1, and any other type, including null, sends cm=0. The type itself is
        // also sent.
        final String cmSwitch = "3".equals(type) ? "1" : "0";
        my_handshake(context, new my_handshakeCallback() {
            public void callback(Map<String, String> resultMap) {
                // A failed handshake is passed straight to the caller, and no login request is
                // made.
                if (!"0".equals(resultMap.get("code"))) {
                    callback.callback(resultMap);
                    return;
                }
                final String postStr = "mzdeviceid=" + EncoderUtil.encode(mzdeviceid) + "&cm="
                        + EncoderUtil.encode(cmSwitch) + "&type=" + EncoderUtil.encode(type);
                String url = RequestConstant.getLoopsmsupUrl();
                GLRequestExecutor.doAsync(new GLRequestExecutor(url, postStr, "") {
                    @Override
                    final public void callback(final Map<String, String> map) {
                        callback.callback(map);
                    }
                });
            }
        });
    }

    /**
     * 第三方账号登录
     *
     * @param context  上下文
     * @param callback 回调。返回登录结果
     * @param appid    游戏ID
     * @param token    第三方令牌
     */
    public static void my_thirdlogin(final Context context,
                                     final my_loginCallback callback, final String appid,
                                     final String token) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        final String deviceIdAndroidId = IMEIUtil.getDeviceIdAndroidId(context);
        final String packageName = context.getPackageName();
        // The package signature is the MD5 of the literal "packageName=" followed by the package
        // name, with no secret mixed in.
        final String packageSign = MD5Util.md5("packageName=" + packageName);
        my_handshake(context, new my_handshakeCallback() {
            public void callback(final Map<String, String> resultMap) {
                if (!"0".equals(resultMap.get("code"))) {
                    callback.callback(resultMap);
                    return;
                }
                final String postStr = "appid=" + EncoderUtil.encode(appid)
                        + "&thirdtoken=" + EncoderUtil.encode(token)
                        + "&deviceid=" + EncoderUtil.encode(deviceIdAndroidId)
                        + "&packageName=" + EncoderUtil.encode(packageName)
                        + "&sign=" + EncoderUtil.encode(packageSign);

                String url = RequestConstant.getThirdLoginUrl();
                GLRequestExecutor.doAsync(new GLRequestExecutor(url, postStr, "") {
                    @Override
                    final public void callback(Map<String, String> map) {
                        callback.callback(map);
                    }
                });
            }
        });
    }

    /**
     * 账号密码登录
     *
     * @param context  上下文
     * @param callback 回调。返回登录结果
     * @param userid   登录的账号
     * @param mallpass 登录密码
     */
    public static void my_login(final Context context,
                                final my_loginCallback callback, final String userid,
                                final String mallpass) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        final String deviceIdAndroidId = IMEIUtil.getDeviceIdAndroidId(context);
        my_handshake(context, new my_handshakeCallback() {
            public void callback(final Map<String, String> resultMap) {
                if (!"0".equals(resultMap.get("code"))) {
                    callback.callback(resultMap);
                    return;
                }

                // The token sent here is the Config.TOKEN that the handshake has just ensured is
                // filled.
                final String postStr = "mallaccount="
                        + EncoderUtil.encode(userid) + "&mallpass="
                        + EncoderUtil.encode(mallpass) + "&androidid="
                        + EncoderUtil.encode(deviceIdAndroidId) + "&token="
                        + EncoderUtil.encode(Config.TOKEN);
                String url = RequestConstant.getLoginUrl();
                GLRequestExecutor.doAsync(new GLRequestExecutor(url, postStr, "") {
                    @Override
                    final public void callback(Map<String, String> map) {
                        // Only a code "0" reply is persisted, as the login record and the last
                        // login name. A JSON error skips persisting, and the raw map is forwarded
                        // to the caller in every case.
                        if (map != null && "0".equals(map.get("code"))) {
                            try {
                                JSONObject jsonObj = new JSONObject(map.get("data"));
                                LoginInfoModel user = new LoginInfoModel();
                                user.setSubName(jsonObj.optString("subName"));
                                user.setAutokey(jsonObj.getString("autokey"));
                                user.setUserid(jsonObj.getString("userid"));
                                user.setPhone(jsonObj.optString("phone"));
                                user.setTicket(jsonObj.optString("ticket"));
                                GamePlus.setLoginInfo(context, user);

                                setLastLoginName(context, user.getUserid());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        callback.callback(map);
                    }
                });
            }
        });
    }

    public static void my_subLogin(final Context context, final my_subLoginCallback callback,
                                   final String userid, final String subName) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        final String deviceIdAndroidId = IMEIUtil.getDeviceIdAndroidId(context);
        my_handshake(context, new my_handshakeCallback() {
            @Override
            public void callback(Map<String, String> resultMap) {
                if (!"0".equals(resultMap.get("code"))) {
                    callback.callback(resultMap);
                    return;
                }
                // Sub-account login forwards the server reply without saving any login state.
                final String postStr = "userid=" + EncoderUtil.encode(userid) + "&subName="
                        + EncoderUtil.encode(subName) + "&deviceid=" + EncoderUtil.encode(deviceIdAndroidId);
                GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getSubLoginUrl(), postStr, "") {
                    @Override
                    public void callback(Map<String, String> map) {
                        callback.callback(map);
                    }
                });
            }
        });
    }

    public static void my_guestLogin(final Context context, final my_guestLoginCallback callback) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        final String deviceIdAndroidId = IMEIUtil.getDeviceIdAndroidId(context);
        // logid comes from LogIDUtil and is sent with the device id. The guest reply is forwarded
        // and not persisted here.
        final String logid = LogIDUtil.id(context);
        LogDebugger.debug(TAG, "logid=======    " + logid);
        my_handshake(context, new my_handshakeCallback() {
            @Override
            public void callback(Map<String, String> resultMap) {
                if (!"0".equals(resultMap.get("code"))) {
                    callback.callback(resultMap);
                    return;
                }
                final String postStr = "deviceid=" + EncoderUtil.encode(deviceIdAndroidId) + "&logid="
                        + EncoderUtil.encode(logid);
                GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getGuestLoginUrl(), postStr, "") {
                    @Override
                    public void callback(Map<String, String> map) {
                        callback.callback(map);
                    }
                });
            }
        });
    }

    public static void my_guestgetUpcode(final Context context, final my_guestGetUpcodeCallback callback,
                                         final String type, final String phone) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        LogDebugger.debug(TAG, "phone ==  " + phone);
        my_handshake(context, new my_handshakeCallback() {
            @Override
            public void callback(Map<String, String> resultMap) {
                if (!"0".equals(resultMap.get("code"))) {
                    callback.callback(resultMap);
                    return;
                }
                // TYPE_GUEST_GETUPCODE and TYPE_RESETPW_GETUPCODE are the type values defined in
                // this class; the value is sent without a check.
                final String postStr = "type=" + EncoderUtil.encode(type) + "&phone=" + EncoderUtil.encode(phone);
                GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getUpcodeUrl(), postStr, "") {
                    @Override
                    public void callback(Map<String, String> map) {
                        callback.callback(map);
                    }
                });
            }
        });
    }

    public static void my_guestUpgrade(final Context context, final my_guestUpgradeCallback callback,
                                       final String guestid, final String phone, final String password) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        final String deviceIdAndroidId = IMEIUtil.getDeviceIdAndroidId(context);
        // 请求失败时返回的默认结果
        final Map<String, String> errorMap = new HashMap<String, String>();
        errorMap.put("subAccounts", "");
        my_handshake(context, new my_handshakeCallback() {
            @Override
            public void callback(Map<String, String> resultMap) {
                if (!"0".equals(resultMap.get("code"))) {
                    callback.callback(errorMap);
                    return;
                }
                final String postStr = "guestid=" + EncoderUtil.encode(guestid) + "&phone="
                        + EncoderUtil.encode(phone) + "&password=" + EncoderUtil.encode(password)
                        + "&deviceid=" + EncoderUtil.encode(deviceIdAndroidId);
                GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getGuestUpgradeUrl(), postStr, "") {
                    @Override
                    public void callback(Map<String, String> map) {
                        // A null reply is replaced by the fallback map, so the callback never
                        // receives null from this request.
                        callback.callback(map != null ? map : errorMap);
                    }
                });
            }
        });
    }

    public static void verifySmsUpgrade(final Context context, final my_guestUpgradeCallback callback,
                                        final String code, final String guestId, final String logId,
                                        final String phone) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        final String deviceIdAndroidId = IMEIUtil.getDeviceIdAndroidId(context);
        // The fallback map here is empty, so callers get neither a code nor a message on failure.
        final HashMap<String, String> errorMap = new HashMap<String, String>();
        my_handshake(context, new my_handshakeCallback() {
            @Override
            public void callback(Map<String, String> resultMap) {
                if (!"0".equals(resultMap.get("code"))) {
                    callback.callback(errorMap);
                    return;
                }
                // guestType is fixed at 1. Each other value is URL-encoded on its own.
                final String postStr = "phone=" + EncoderUtil.encode(phone) + "&code=" + EncoderUtil.encode(code)
                        + "&guestId=" + EncoderUtil.encode(guestId) + "&guestType=1&logId=" + EncoderUtil.encode(logId)
                        + "&deviceId=" + EncoderUtil.encode(deviceIdAndroidId);
                GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getGuestSmsUpgradeUrl(), postStr, "") {
                    @Override
                    public void callback(Map<String, String> map) {
                        callback.callback(map != null ? map : errorMap);
                    }
                });
            }
        });
    }

    public static void my_querySubAccount(final Context context, final my_querySubAccountCallback callback,
                                          final String userid) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        final String deviceIdAndroidId = IMEIUtil.getDeviceIdAndroidId(context);
        // Same fallback pattern as my_guestUpgrade: only subAccounts is set to "".
        final Map<String, String> errorMap = new HashMap<String, String>();
        errorMap.put("subAccounts", "");
        my_handshake(context, new my_handshakeCallback() {
            @Override
            public void callback(Map<String, String> resultMap) {
                if (!"0".equals(resultMap.get("code"))) {
                    callback.callback(errorMap);
                    return;
                }
                final String postStr = "userid=" + EncoderUtil.encode(userid) + "&deviceid="
                        + EncoderUtil.encode(deviceIdAndroidId);
                GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getQuerySubAccountUrl(), postStr, "") {
                    @Override
                    public void callback(Map<String, String> map) {
                        callback.callback(map != null ? map : errorMap);
                    }
                });
            }
        });
    }

    public static void my_addSubAccount(final Context context, final my_addSubAccountCallback callback,
                                        final String userid, final String subName) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        final String deviceIdAndroidId = IMEIUtil.getDeviceIdAndroidId(context);
        final Map<String, String> errorMap = new HashMap<String, String>();
        // Fallback map for a failed handshake or a null reply, with only subAccounts set to "".
        errorMap.put("subAccounts", "");
        my_handshake(context, new my_handshakeCallback() {
            @Override
            public void callback(Map<String, String> resultMap) {
                if (!"0".equals(resultMap.get("code"))) {
                    callback.callback(errorMap);
                    return;
                }
                final String postStr = "userid=" + EncoderUtil.encode(userid) + "&subName="
                        + EncoderUtil.encode(subName) + "&deviceid=" + EncoderUtil.encode(deviceIdAndroidId);
                GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getAddSubAccountUrl(), postStr, "") {
                    @Override
                    public void callback(Map<String, String> map) {
                        callback.callback(map != null ? map : errorMap);
                    }
                });
            }
        });
    }

    /**
     * 激活设备，设备信息有变化时才上传
     */
    public static void my_activate(Activity context, final my_activateCallback callback) {
        // Uploads device info only when its fingerprint differs from the last successful upload.
        // The fingerprint is the query string built below, for example
        // "deviceidAndroidid=X&androidId=Y&model=...&systemVersion=...&deviceId=...&mac=...".
        if (context == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        final Context applicationContext = context.getApplicationContext();
        String lastDeviceInfo = SharedPreferencesUtil.getSharedPreferencesValue(context,
                "KEY_ACTIVATOR_DEVICE_INFO", "");
        // Prefixing "" turns a null device id into the text "null", so later concatenation cannot
        // fail on null.
        String deviceid = "" + IMEIUtil.getDeviceIdAndroidId(context);
        String androidId = IMEIUtil.getAndroidId(context);
        String deviceInfo = "deviceidAndroidid=" + deviceid;
        deviceInfo = deviceInfo + "&androidId=" + androidId;
        String infoJson = PhoneInfoUtil.getInfoJson(context);
        try {
            JSONObject object = new JSONObject(infoJson);
            deviceInfo = deviceInfo + "&model=" + object.optString("model", "");
            deviceInfo = deviceInfo + "&systemVersion=" + object.optString("systemVersion", "");
            deviceInfo = deviceInfo + "&deviceId=" + object.optString("deviceId", "");
            deviceInfo = deviceInfo + "&mac=" + object.optString("mac", "");
        } catch (Exception e) {
            // 手机信息无法解析时只比较设备id
        }
        LogDebugger.println(deviceInfo);
        if (!deviceInfo.equals(lastDeviceInfo)) {
            LogDebugger.println("activate device, upload deviceinfo");
            final String uploadedInfo = deviceInfo;
            // The request carries the raw info JSON, not the fingerprint. The fingerprint is only
            // compared locally.
            final String requestParams = "data=" + EncoderUtil.encode(infoJson) + "&deviceid=" + EncoderUtil.encode(deviceid)
                    + "&type=android&androidId=" + EncoderUtil.encode(androidId);
            GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getActiveUrl(), requestParams, "") {
                @Override
                public void callback(Map<String, String> resultMap) {
                    if (resultMap != null && "0".equals(resultMap.get("code"))) {
                        // The fingerprint is saved only after a code "0" reply, so a failed upload
                        // is tried again on the next call. The write uses the application context
                        // captured before the request.
                        SharedPreferencesUtil.setSharedPreferences(applicationContext,
                                "KEY_ACTIVATOR_DEVICE_INFO", uploadedInfo);
                    }
                    if (callback != null) {
                        callback.callback(resultMap);
                    }
                }
            });
        } else {
            // An unchanged device gets a local reply with code "0" and data marking it as already
            // activated, delivered synchronously with no request.
            Map<String, String> map = new HashMap<String, String>();
            map.put("code", "0");
            map.put("message", "");
            map.put("data", "{\"result\" : 1,\"message\" : \"已激活\"}");
            if (callback != null) {
                callback.callback(map);
            }
        }
    }

    public static void my_register(final Context context, final my_registerCallback callback,
                                   final String phone, final String password, final String smsCode) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        final String deviceIdAndroidId = IMEIUtil.getDeviceIdAndroidId(context);
        my_handshake(context, new my_handshakeCallback() {
            @Override
            public void callback(Map<String, String> resultMap) {
                if (!"0".equals(resultMap.get("code"))) {
                    callback.callback(resultMap);
                    return;
                }
                // Phone, password, SMS code and device id are sent together in a single
                // registration request.
                final String postStr = "phone=" + EncoderUtil.encode(phone) + "&password="
                        + EncoderUtil.encode(password) + "&smscode=" + EncoderUtil.encode(smsCode)
                        + "&deviceid=" + EncoderUtil.encode(deviceIdAndroidId);
                GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getRegisterUrl(), postStr, "") {
                    @Override
                    public void callback(Map<String, String> map) {
                        callback.callback(map);
                    }
                });
            }
        });
    }

    public static void my_autoLogin(final Context context, final my_autoLoginCallback callback,
                                    final String userid, final String autokey) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        final String deviceIdAndroidId = IMEIUtil.getDeviceIdAndroidId(context);
        my_handshake(context, new my_handshakeCallback() {
            @Override
            public void callback(Map<String, String> resultMap) {
                if (!"0".equals(resultMap.get("code"))) {
                    callback.callback(resultMap);
                    return;
                }
                // Only the autokey and device id are sent; the server finds the account from the
                // autokey.
                final String postStr = "autokey=" + EncoderUtil.encode(autokey) + "&deviceid="
                        + EncoderUtil.encode(deviceIdAndroidId);
                GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getAutoLoginUrl(), postStr, "") {
                    @Override
                    public void callback(Map<String, String> map) {
                        callback.callback(map);
                    }
                });
            }
        });
    }

    public static void my_isRegister(Context context, final my_isRegisterCallback callback, String phone) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        // No handshake before this request; only the phone number is sent.
        GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getIsRegisterUrl(),
                "phone=" + EncoderUtil.encode(phone), "") {
            @Override
            public void callback(Map<String, String> resultMap) {
                callback.callback(resultMap);
            }
        });
    }

    public static void my_requestSmsCode(final Context context, final my_requestSmsCodeCallback callback,
                                         final String phone, final String type) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        my_handshake(context, new my_handshakeCallback() {
            @Override
            public void callback(Map<String, String> resultMap) {
                if (!"0".equals(resultMap.get("code"))) {
                    callback.callback(resultMap);
                    return;
                }
                // type is sent as given; the class's TYPE_* constants are the values it defines
                // for it.
                final String postStr = "phone=" + EncoderUtil.encode(phone) + "&type=" + EncoderUtil.encode(type);
                GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getRequestSmsCodeUrl(), postStr, "") {
                    @Override
                    public void callback(Map<String, String> map) {
                        callback.callback(map);
                    }
                });
            }
        });
    }

    public static void my_requestRegisterSmsCode(final Context context, final my_requestSmsCodeCallback callback,
                                                 final String phone) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        my_handshake(context, new my_handshakeCallback() {
            @Override
            public void callback(Map<String, String> resultMap) {
                if (!"0".equals(resultMap.get("code"))) {
                    callback.callback(resultMap);
                    return;
                }
                // Registration codes use their own URL and send only the phone number.
                final String postStr = "phone=" + EncoderUtil.encode(phone);
                GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getRequestRegisterSmsCodeUrl(), postStr, "") {
                    @Override
                    public void callback(Map<String, String> map) {
                        callback.callback(map);
                    }
                });
            }
        });
    }

    public static void my_resetPassword(final Context context, final my_resetPasswordCallback callback,
                                        final String phone, final String password, final String smsCode) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        my_handshake(context, new my_handshakeCallback() {
            @Override
            public void callback(Map<String, String> resultMap) {
                if (!"0".equals(resultMap.get("code"))) {
                    callback.callback(resultMap);
                    return;
                }
                // Password reset needs the SMS code from an earlier code request for the same
                // phone.
                final String postStr = "smscode=" + EncoderUtil.encode(smsCode) + "&password="
                        + EncoderUtil.encode(password) + "&phone=" + EncoderUtil.encode(phone);
                GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getResetPasswordUrl(), postStr, "") {
                    @Override
                    public void callback(Map<String, String> map) {
                        callback.callback(map);
                    }
                });
            }
        });
    }

    public static void my_activateCode(Context context, final my_activateCodeCallback callback, String phone,
                                       String activation) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        String requestParams = "phone=" + EncoderUtil.encode(phone) + "&activation=" + EncoderUtil.encode(activation);
        GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getActivateCheckUrl(), requestParams, "") {
            @Override
            public void callback(Map<String, String> resultMap) {
                // The callback always gets 0 here. The server's own result is only inside
                // resultMap.
                callback.callback(0, resultMap);
            }
        });
    }

    public static void my_activateCode(final Context context, final my_activateCodeCallback callback, String phone,
                                       String mid, String activation, final Handler handler) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        // This overload sends mid instead of the phone number and uses the same check URL.
        String requestParams = "mid=" + EncoderUtil.encode(mid) + "&activation=" + EncoderUtil.encode(activation);
        GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getActivateCheckUrl(), requestParams, "") {
            @Override
            public void callback(Map<String, String> resultMap) {
                callback.callback(0, resultMap);
            }
        });
    }

    public static void my_activateView(final Activity context, final my_activateCodeCallback callback,
                                       boolean _isFullscreen, boolean _isPortrait) {
        // No null check on context here, and getLoginInfo would then return null and the next line
        // would throw.
        Assembly.isFullscreen = _isFullscreen;
        Assembly.isPortrait = _isPortrait;
        if (Assembly.isFullscreen) {
            Assembly.isPortrait = true;
        }
        LoginInfoModel user = getLoginInfo(context);
        final String userid = user.getUserid();
        final String phone = user.getPhone();
        // A stored userid is required. Guests and logged-out users get a toast on the UI thread
        // instead of the dialog.
        if (!StringUtils.isNull(userid)) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new ActivateDialog(context, ResourceUtil.getStyleId(context, "gl_dialog_login"), callback, phone, userid).show();
                }
            });
        } else {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showMessage(context, "请先登录");
                }
            });
        }
    }

    public static void my_getCountryCodes(Context context, final my_getCountryCodesCallback callback) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        // Country codes and the status below are fetched without a handshake and forwarded as they
        // are.
        GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getCountryCodesUrl(), "", "") {
            @Override
            public void callback(Map<String, String> resultMap) {
                callback.callback(resultMap);
            }
        });
    }

    public static void my_getSndaStatus(Context context, final my_getSndaStatusCallback callback) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getSndaStatusUrl(), "", "") {
            @Override
            public void callback(Map<String, String> resultMap) {
                callback.callback(resultMap);
            }
        });
    }

    public static void my_getTicket(final Context context, final String appid, final String areaid,
                                    final GetTicketCallback callback) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        final String deviceIdAndroidId = IMEIUtil.getDeviceIdAndroidId(context);
        final String simId = IMEIUtil.getSimId(context);
        // The timestamp is the current time in milliseconds as a decimal string.
        final String timestamp = "" + System.currentTimeMillis();
        final Map<String, String> errorMap = new HashMap<String, String>();
        errorMap.put("ticket", "");
        my_handshake(context, new my_handshakeCallback() {
            @Override
            public void callback(Map<String, String> resultMap) {
                if (!"0".equals(resultMap.get("code"))) {
                    callback.callback(-1, "", errorMap);
                    return;
                }
                final String postStr = "appid=" + EncoderUtil.encode(appid) + "&areaid=" + EncoderUtil.encode(areaid)
                        + "&deviceid=" + EncoderUtil.encode(deviceIdAndroidId) + "&timestamp="
                        + EncoderUtil.encode(timestamp) + "&simid=" + EncoderUtil.encode(simId);
                GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant.getTicketUrl(), postStr, "") {
                    @Override
                    public void callback(Map<String, String> map) {
                        // A code "0" reply is passed on with 0 and the full map. Any other code
                        // gives -1 with the server message and a map holding only ticket="". The
                        // reply map is dereferenced without a null check.
                        callback.callback("0".equals(map.get("code")) ? 0 : -1, map.get("message"), "0".equals(map.get("code")) ? map : errorMap);
                    }
                });
            }
        });
    }

    /**
     * Makes sure Config.RANDOM_KEY and Config.TOKEN are both filled before an authenticated
     * request. If either is empty, a new random key is generated and the token is fetched.
     * Otherwise the cached token is reported at once, on the caller's thread.
     */
    public static void my_handshake(final Context context,
                                    final my_handshakeCallback callback) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        if (StringUtils.isNull(Config.RANDOM_KEY)
                || StringUtils.isNull(Config.TOKEN)) {
            // resetSecureKey also clears isLogin, so a handshake that has to refetch marks the
            // user logged out in memory until setLoginInfo runs again.
            resetSecureKey();
            // 握手协议请求公钥
            final Map<String, String> errorMap = new HashMap<String, String>();
            // Failure reply with code "1" and empty message and data, used both for a non-"0"
            // reply and for parse errors.
            errorMap.put("code", "1");
            errorMap.put("message", "");
            errorMap.put("data", "");
            GLRequestExecutor.doAsync(new GLRequestExecutor(RequestConstant
                    .getPublickeyUrl(), "", "") {

                @Override
                public void callback(final Map<String, String> resultMap1) {
                    // 返回为0说明获取公钥成功
                    if ("0".equals(resultMap1.get("code"))) {
                        try {
                            JSONObject jsonObj;
                            String random = null;
                            String token = null;
                            String data = resultMap1.get("data");
                            jsonObj = new JSONObject(data);
                            random = jsonObj.getString("random");
                            token = jsonObj.getString("token");
                            // The server's random value replaces the locally generated key, so
                            // later encryption uses the server's key.
                            Config.RANDOM_KEY = random;
                            Config.TOKEN = token;
                            Map<String, String> resultMap = new HashMap<String, String>();
                            // 握手协议结束，结果回调至请求者
                            resultMap.put("code", "0");
                            resultMap.put("message", "");
                            resultMap.put("data", "");
                            resultMap.put("random", random);
                            resultMap.put("token", token);
                            callback.callback(resultMap);

                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.callback(errorMap);
                        }
                    } else {
                        callback.callback(errorMap);
                    }

                }

            });
        } else {
            Map<String, String> resultMap = new HashMap<String, String>();
            resultMap.put("code", "0");
            resultMap.put("message", "");
            // The token is placed into the data JSON text without quotes around it.
            resultMap.put("data", "{\"token\" : " + Config.TOKEN + "}");
            callback.callback(resultMap);
        }

    }

    // 检测Token
    public static void my_checkToken(final Context context,
                                     final my_checkTokenCallback callback) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }

        // With no token there is nothing to check, and the callback gets null synchronously.
        // checkTokenWithAutoLogin treats null as success.
        if (StringUtils.isNull(Config.TOKEN)) {
            callback.callback(null);
            return;
        }
        String url = RequestConstant.getCheckTokenUrl();
        GLRequestExecutor.doAsync(new GLRequestExecutor(url, "", "") {

            @Override
            public void callback(Map<String, String> resultMap) {
                callback.callback(resultMap);
            }
        });
    }

    /**
     * 设置测试或生产环境
     * <br>
     * isRelease = true：生产环境，isRelease = false：测试环境
     *
     * @param isRelease 是否是生产环境，设置为false为测试环境
     */
    public static void setReleaseEnvironment(boolean isRelease) {
        LogDebugger.println("GamePlus.setReleaseEnvironment() " + isRelease);
        // true selects the production domains and false the QA domains. DOMAIN and WEB_DOMAIN are
        // always set together.
        if (isRelease) {
            Config.DOMAIN = "https://api.platform.example";
            Config.WEB_DOMAIN = "https://api.platform.example";
        } else {
            Config.DOMAIN = "http://qa.api.platform.example";
            Config.WEB_DOMAIN = "http://qa.api.platform.example";
        }
    }

    /**
     * 设置市场渠道号，为空时不生效
     *
     * @param _marketCode 市场渠道号
     */
    public static void setMarketCode(String _marketCode) {
        LogDebugger.println("GamePlus.setMarketCode() " + _marketCode);
        // Blank or null values are ignored, so the market code from the manifest stays in effect.
        if (!StringUtils.isBlank(_marketCode)) {
            ManifestUtil.marketCode = _marketCode;
        }
    }

    /**
     * 设置SDK版本号，为空时不生效
     *
     * @param _version SDK版本号
     */
    public static void setSdkVersion(String _version) {
        LogDebugger.println("GamePlus.setSdkVersion() " + _version);
        // Set before my_initGame to stop the default version from being used.
        if (!StringUtils.isBlank(_version)) {
            Config.SDK_VERSION = _version;
        }
    }

    /**
     * 设置渠道sdk版本号
     *
     * @param _version
     */
    public static void setChannelSdkVersion(String _version) {
        LogDebugger.println("GamePlus.setChannelSdkVersion() " + _version);
        // Blank values leave the current channel SDK version unchanged.
        if (!StringUtils.isBlank(_version)) {
            Config.CHANNEL_SDK_VERSION = _version;
        }
    }

    /**
     * 设置游戏引擎类型。接口中可选，不是必须的
     *
     * @param _version 游戏引擎类型
     */
    public static void setGameEngine(String _version) {
        LogDebugger.println("GamePlus.setGameEngine() " + _version);
        if (!StringUtils.isBlank(_version)) {
            // Blank values leave the current engine type unchanged.
            Config.GAME_ENGINE = _version;
        }
    }

    /**
     * 是否输出日志
     * <br>
     * 正式发布时，请设置为false
     *
     * @param showLog true 输出日志，false 不输出日志
     */
    public static void setLogEnabled(boolean showLog) {
        LogDebugger.println("GamePlus.setLogEnabled() " + showLog);
        // Only changes Assembly.showDebugLog; the log line above is still written through
        // LogDebugger.
        Assembly.showDebugLog = showLog;
    }

    /**
     * 是否支付宝快速支付接口设置。
     * <br>
     * true 直接下单支付
     * false 先弹出支付页面，确认后再下单
     *
     * @param aliFastPay true 快速接口，false 普通接口
     */
    public static void setaliFastPay(boolean aliFastPay) {
        LogDebugger.println("GamePlus.setaliFastPay() " + aliFastPay);
        // Read by both pay methods when each order is placed, so a change affects only later
        // orders.
        Assembly.aliFastPay = aliFastPay;
    }

    /**
     * 获取当前是否已登录
     *
     * @param context 上下文
     * @return true 已登录，false 未登录
     */
    public static boolean isLogin(Context context) {
        // The context is ignored; the result is the in-memory flag. After a process restart it
        // stays false until setLoginInfo stores a user, even when credentials remain in
        // SharedPreferences.
        return isLogin;
    }

    /**
     * 用于保存登录用户的信息，传null时清除
     *
     * @param context
     * @param user
     */
    public static void setLoginInfo(Context context, LoginInfoModel user) {
        // A null context does nothing. null clears the credentials. A non-guest writes phone,
        // autokey, userid, ticket and subname, and a guest writes autokey, guestid and ticket.
        // Values are prefixed with "", so a null field is stored as the text "null".
        LogDebugger.debug(TAG, "setlogininfo@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        if (context != null) {
            if (user == null) {
                SharedPreferencesUtil.setSharedPreferences(context, "gl_autokey", "");
                SharedPreferencesUtil.setSharedPreferences(context, "gl_userid", "");
                SharedPreferencesUtil.setSharedPreferences(context, "gl_ticket", "");
                isLogin = false;
            } else if (!user.isGuest()) {
                SharedPreferencesUtil.setSharedPreferences(context, "gl_phone", "" + user.getPhone());
                SharedPreferencesUtil.setSharedPreferences(context, "gl_autokey", "" + user.getAutokey());
                SharedPreferencesUtil.setSharedPreferences(context, "gl_userid", "" + user.getUserid());
                SharedPreferencesUtil.setSharedPreferences(context, "gl_ticket", "" + user.getTicket());
                SharedPreferencesUtil.setSharedPreferences(context, "gl_subname", "" + user.getSubName());
                // The flag turns true only when the stored userid is non-empty.
                if (StringUtils.isNull(user.getUserid())) {
                    isLogin = false;
                } else {
                    isLogin = true;
                }
            } else {
                // The guest branch does not touch gl_userid. getLoginInfo reads guest fields only
                // while gl_userid is empty, so a previous non-guest userid must be cleared first
                // (setLoginInfo(null)) for the guest record to be read back.
                SharedPreferencesUtil.setSharedPreferences(context, "gl_autokey", "" + user.getAutokey());
                SharedPreferencesUtil.setSharedPreferences(context, "gl_guestid", "" + user.getGuestid());
                SharedPreferencesUtil.setSharedPreferences(context, "gl_ticket", "" + user.getTicket());
                if (StringUtils.isNull(user.getGuestid())) {
                    isLogin = false;
                } else {
                    isLogin = true;
                }
            }
        }
    }

    /**
     * 获取之前登录用户的信息
     *
     * @param context
     */
    public static LoginInfoModel getLoginInfo(Context context) {
        // Returns null only for a null context. Otherwise an empty gl_userid selects the guest
        // fields (autokey, guestid, ticket) and a non-empty one selects the account fields;
        // missing keys read as "".
        LoginInfoModel user = null;
        if (context != null) {
            user = new LoginInfoModel();
            if (SharedPreferencesUtil.getSharedPreferencesValue(context,
                    "gl_userid", "").equals("")) {
                user.setAutokey(SharedPreferencesUtil
                        .getSharedPreferencesValue(context, "gl_autokey", ""));
                user.setGuestid(SharedPreferencesUtil
                        .getSharedPreferencesValue(context, "gl_guestid", ""));
                user.setTicket(SharedPreferencesUtil
                        .getSharedPreferencesValue(context, "gl_ticket", ""));
            } else {
                user.setPhone(SharedPreferencesUtil
                        .getSharedPreferencesValue(context, "gl_phone", ""));
                user.setAutokey(SharedPreferencesUtil
                        .getSharedPreferencesValue(context, "gl_autokey", ""));
                user.setUserid(SharedPreferencesUtil
                        .getSharedPreferencesValue(context, "gl_userid", ""));
                user.setSubName(SharedPreferencesUtil
                        .getSharedPreferencesValue(context, "gl_subname", ""));
                user.setTicket(SharedPreferencesUtil.getSharedPreferencesValue(context, "gl_ticket", ""));
            }
        }
        return user;
    }

    /**
     * 保存错误码版本号
     *
     * @param context
     * @param errorcode 错误码版本号
     */
    public static void setErrorCodeVersion(Context context, String errorcode) {
        LogDebugger.println("setErrorCodeVersion");
        if (context != null) {
            // A null context silently skips the write.
            SharedPreferencesUtil.setSharedPreferences(context,
                    "errorcode_version", errorcode);
        }
    }

    public static String getErrorCodeVersion(Context context) {
        LogDebugger.println("getErrorCodeVersion");
        if (context == null) {
            return "1.0.0";
        } else {
            // "1.0.0" is returned for a null context, a missing key or any exception while
            // reading.
            String currentvalue = "1.0.0";
            try {
                currentvalue = SharedPreferencesUtil
                        .getSharedPreferencesValue(context, "errorcode_version",
                                "1.0.0");
            } catch (Exception e) {
                currentvalue = "1.0.0";
                e.printStackTrace();
            }

            LogDebugger.debug(TAG, "return " + currentvalue);
            return currentvalue;
        }
    }

    /**
     * 重置密钥
     */
    public static void resetSecureKey() {
        // A fresh local random key replaces the old one, the token is emptied and isLogin is
        // cleared. The next my_handshake must then fetch a new token.
        Config.RANDOM_KEY = RandomUtil.getRandomKey();
        Config.TOKEN = "";
        isLogin = false;
    }

    /**
     * 获取游戏的更新配置文件
     *
     * @param gameid   游戏的唯一标识
     * @param callback 回调
     */
    public static void my_getGameUpdateUrl(final String gameid,
                                           final ConfigurationCallback callback) {
        // No handshake. The callback gets 0 for code "0" and -1 otherwise, plus the server message
        // and data.
        String url = RequestConstant.getGameUpdateUrl(gameid);
        String requestParams = "";
        GLRequestExecutor
                .doAsync(new GLRequestExecutor(url, requestParams, "") {
                    @Override
                    public void callback(final Map<String, String> resultMap) {
                        callback.callback("0".equals(resultMap.get("code")) ? 0 : -1, resultMap.get("message"), resultMap.get("data"));
                    }
                });

    }

    /**
     * 获取应用配置
     *
     * @param context        上下文
     * @param configValueStr 配置项
     * @param callback       回调
     */
    public static void my_getAppConfiguration(final Activity context,
                                              final String configValueStr, final ConfigurationCallback callback) {
        // The handshake result is not checked, and the key value is sent without URL encoding
        // while the token is encoded.
        my_handshake(context, new my_handshakeCallback() {

            @Override
            public void callback(Map<String, String> resultMap) {
                final String postStr = "key="
                        + configValueStr + "&token=" + EncoderUtil.encode(Config.TOKEN);
                String url = RequestConstant.getAppConfigurationUrl("", configValueStr, getErrorCodeVersion(context));
                GLRequestExecutor.doAsync(new GLRequestExecutor(url, postStr, "") {
                    @Override
                    public void callback(final Map<String, String> resultMap) {
                        callback.callback("0".equals(resultMap.get("code")) ? 0 : -1, resultMap.get("message"), resultMap.get("data"));
                    }
                });
            }
        });

    }

    /**
     * 获取区服
     *
     * @param callback 回调
     */
    public static void my_getAreaConfiguration(final ConfigurationCallback callback) {
        // Same 0/-1 mapping as the other configuration fetches, with no handshake or parameters.
        String url = RequestConstant.getAreaConfigurationUrl();
        String requestParams = "";
        GLRequestExecutor
                .doAsync(new GLRequestExecutor(url, requestParams, "") {
                    @Override
                    public void callback(final Map<String, String> resultMap) {
                        callback.callback("0".equals(resultMap.get("code")) ? 0 : -1, resultMap.get("message"), resultMap.get("data"));
                    }
                });

    }

    /**
     * 获取产品配置
     *
     * @param callback 回调
     */
    public static void my_getProductConfiguration(final ConfigurationCallback callback) {
        // Product configuration, using the same 0/-1 mapping.
        String url = RequestConstant.getProductConfigurationUrl();
        String requestParams = "";
        GLRequestExecutor
                .doAsync(new GLRequestExecutor(url, requestParams, "") {
                    @Override
                    public void callback(final Map<String, String> resultMap) {
                        callback.callback("0".equals(resultMap.get("code")) ? 0 : -1, resultMap.get("message"), resultMap.get("data"));
                    }
                });

    }

    /**
     * 游戏内切换区服时，使用此函数更新区服并上报
     *
     * @param context  上下文
     * @param gamearea 游戏自定义的区服信息，不能为空
     */
    public static void my_setGameArea(Context context, String gamearea) {
        // A null or empty area is rejected before it is stored, so an empty area is never stored
        // here.
        if (context == null || StringUtils.isNull(gamearea)) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        gameArea = gamearea;
        my_updateUserGameAreaInfo(context);
    }

    public static String my_getGameArea() {
        // Never returns null; a null field reads as "".
        return gameArea == null ? "" : gameArea;
    }

    public static void my_updateUserGameAreaInfo(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        // Reported only when logged in, with a non-empty area and a non-empty userid. Otherwise
        // nothing is sent and no error is raised.
        String userid = getLoginInfo(context).getUserid();
        if (isLogin(context) && !StringUtils.isNull(my_getGameArea())
                && !StringUtils.isNull(userid)) {
            // The "" prefix turns a null device id into the text "null".
            final String deviceid = "" + IMEIUtil.getDeviceIdAndroidId(context);
            LogDebugger.info("deviceid", "deviceid " + deviceid);
            String requestParams = "area=" + EncoderUtil.encode(my_getGameArea())
                    + "&deviceid=" + EncoderUtil.encode(deviceid) + "&userid="
                    + EncoderUtil.encode(userid);
            String url = RequestConstant.getLoginAreaUrl();
            GLRequestExecutor.doAsync(new GLRequestExecutor(url,
                    requestParams, "") {
                @Override
                public void callback(final Map<String, String> resultMap) {
                    // 上报结果无需处理
                }
            });
        }
    }

    public static void my_getExtendAppList(final Context context,
                                           final my_extendAppListCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        String userid = getLoginInfo(context).getUserid();
        // Without a login and a userid the method returns quietly, and the callback is never
        // called.
        if (isLogin(context) && !StringUtils.isNULL(userid)) {

            // The signature covers the plain "userId=" string, and the same text is 3DES-encrypted
            // with Config.RANDOM_KEY as the request body. Here the userid is not URL-encoded
            // before encryption, unlike my_getExtendAccs.
            String clientParams = "userId=" + userid;
            String sign = SignUtil.sign(clientParams);
            String requestParams_src = "userId=" + userid;

            String requestParams = "";
            try {
                // If encryption throws, the body stays empty and the request still goes out.
                requestParams = DESUtil.des3encrypt(requestParams_src,
                        Config.RANDOM_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = RequestConstant.getExtendAppList();
            GLRequestExecutor.doAsync(new GLRequestExecutor(url,
                    requestParams, sign) {
                @Override
                public void callback(final Map<String, String> resultMap) {
                    callback.callback(resultMap);
                }
            });
        }
    }

    public static void my_getExtendAccs(final Context context,
                                        final my_extendAccsCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        String userid = getLoginInfo(context).getUserid();
        if (isLogin(context) && !StringUtils.isNULL(userid)) {

            String clientParams = "userId=" + userid;
            String sign = SignUtil.sign(clientParams);
            // The signed text uses the raw userid, while the encrypted body uses the URL-encoded
            // one, so they differ when the userid has characters that need escaping.
            String requestParams_src = "userId=" + EncoderUtil.encode(userid);

            String requestParams = "";
            try {
                requestParams = DESUtil.des3encrypt(requestParams_src,
                        Config.RANDOM_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = RequestConstant.getExtendAccs();
            GLRequestExecutor.doAsync(new GLRequestExecutor(url,
                    requestParams, sign) {
                @Override
                public void callback(final Map<String, String> resultMap) {
                    callback.callback(resultMap);
                }
            });
        }

    }

    public static void my_addExtendAccs(final Context context,
                                        final my_extendAccsCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        String userid = getLoginInfo(context).getUserid();
        if (isLogin(context) && !StringUtils.isNULL(userid)) {

            String clientParams = "userId=" + userid;
            String sign = SignUtil.sign(clientParams);
            // Same body and signing as my_getExtendAccs; only the target URL differs.
            String requestParams_src = "userId=" + EncoderUtil.encode(userid);

            String requestParams = "";
            try {
                requestParams = DESUtil.des3encrypt(requestParams_src,
                        Config.RANDOM_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = RequestConstant.addExtendAccs();
            GLRequestExecutor.doAsync(new GLRequestExecutor(url,
                    requestParams, sign) {
                @Override
                public void callback(final Map<String, String> resultMap) {
                    callback.callback(resultMap);
                }
            });
        }

    }

    public static void my_getCrossAppTicket(final Context context,
                                            final String appid, final String mid, final String packageName,
                                            final my_crossAppTicketCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        // Only the isLogin flag is checked here. A logged-out caller gets no request and no
        // callback.
        if (isLogin(context)) {
            LogDebugger.debug(TAG, "appid === " + appid + " mid === " + mid
                    + " packageName === " + packageName);
            // packageSign is the MD5 of "packageName=" plus the name. It is part of both the
            // signed text and the encrypted body.
            String packageSign = MD5Util.md5("packageName=" + packageName);
            String clientParams = "appid=" + appid + "&mid=" + mid
                    + "&packageName=" + packageName + "&sign=" + packageSign;
            // The signature is computed over the unencoded parameters, while the encrypted body
            // holds their URL-encoded form.
            String sign = SignUtil.sign(clientParams);

            String requestParams_src = "appid=" + EncoderUtil.encode(appid)
                    + "&mid=" + EncoderUtil.encode(mid) + "&packageName="
                    + EncoderUtil.encode(packageName) + "&sign="
                    + EncoderUtil.encode(packageSign);

            String requestParams = "";
            try {
                requestParams = DESUtil.des3encrypt(requestParams_src,
                        Config.RANDOM_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = RequestConstant.getCrossAppTicket();
            GLRequestExecutor.doAsync(new GLRequestExecutor(url,
                    requestParams, sign) {
                @Override
                public void callback(final Map<String, String> resultMap) {
                    callback.callback(resultMap);
                }
            });
        }
    }

    /**
     * 上报角色信息
     *
     * @param context      上下文
     * @param rolename     当前角色名称
     * @param rolelevel    当前角色等级
     * @param fromserver   该角色原始所在区服编号
     * @param serverid     当前所在区服编号
     * @param userid       当前userid
     * @param callback     回调
     */
    public static void my_reportRole(final Context context,
                                     final String rolename, final String rolelevel, final String fromserver,
                                     final String serverid, final String userid,
                                     final my_reportRoleCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("Parameter is null.");
        }
        // Skipped silently when not logged in. The userid argument is sent as given and is not
        // read from the stored login.
        if (isLogin(context)) {
            String clientParams = "roleName=" + rolename + "&level=" + rolelevel
                    + "&from=" + fromserver + "&areaId=" + serverid + "&userId="
                    + userid;

            // The signed text uses raw values and the encrypted body uses URL-encoded values, in
            // the same field order.
            String sign = SignUtil.sign(clientParams);

            String requestParams_src = "roleName="
                    + EncoderUtil.encode(rolename) + "&level="
                    + EncoderUtil.encode(rolelevel) + "&from="
                    + EncoderUtil.encode(fromserver) + "&areaId="
                    + EncoderUtil.encode(serverid) + "&userId="
                    + EncoderUtil.encode(userid);

            String requestParams = "";
            try {
                requestParams = DESUtil.des3encrypt(requestParams_src,
                        Config.RANDOM_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String url = RequestConstant.reportRole();
            GLRequestExecutor.doAsync(new GLRequestExecutor(url,
                    requestParams, sign) {
                @Override
                public void callback(final Map<String, String> resultMap) {
                    callback.callback(resultMap);
                }
            });
        }
    }

    // 下面是几个提供给游戏，获取SDK参数的接口
    public static String getDomain() {
        // Current request domain, as set by setReleaseEnvironment.
        return Config.DOMAIN;
    }

    public static String getAppId() {
        return Config.APP_ID;
    }

    public static String getRandomKey() {
        // Holds the server's random value after a handshake, or the local one after
        // resetSecureKey.
        return Config.RANDOM_KEY;
    }

    public static String getToken() {
        // Empty right after resetSecureKey until the next handshake completes.
        return Config.TOKEN;
    }

    public static String getMarketCode() {
        // Returns ManifestUtil's market code, including any value set through setMarketCode.
        return ManifestUtil.getMarketCode();
    }

    /**
     * 获取设备id,接口中可选
     *
     * @param context
     * @return 设备id
     */
    public static String getDeviceId(Context context) {
        // Same device id used in the login and activation requests.
        return IMEIUtil.getDeviceIdAndroidId(context);
    }

    public static void setUpgradeForLogin(boolean upgradeForLogin) {
        // Also set to false by the pay methods before a guest is shown the upgrade prompt.
        GamePlus.isUpgradeForLogin = upgradeForLogin;
    }

    public static boolean isUpgradeForLogin() {
        return GamePlus.isUpgradeForLogin;
    }

    public static void setGuestSubLoginEnable(boolean _enable) {
        // Only stores the flag in Assembly; it is not read in this class.
        Assembly.guestSubLoginEnable = _enable;
    }

    public static void setLastLoginName(Context context, String name) {
        // Written by my_login after a successful password login.
        SharedPreferencesUtil.setSharedPreferences(context,
                "gl_lastlogin_mallaccount", name);
    }

    public static String getLastLoginName(Context context) {
        // Returns "" when no password login has been recorded.
        return SharedPreferencesUtil.getSharedPreferencesValue(context,
                "gl_lastlogin_mallaccount", "");

    }

    public static String getSmsCenter() {
        // null until one of the setSmsCenter overloads stores a value.
        return smsCenter;
    }

    public static void setSmsCenter(String smsCenter) {
        GamePlus.smsCenter = smsCenter;
    }

    /**
     * Looks up the SMS centre under the device's imsi key and falls back to the "default" entry
     * when that is missing or empty. If neither exists, smsCenter becomes null. A JSON parse error
     * is logged and the previous value is kept.
     */
    public static void setSmsCenter(Activity activity, String smsCenterJson) {
        try {
            JSONObject obj = new JSONObject(smsCenterJson);
            String imsi = (String) PhoneInfoUtil.getInfo(activity).get("imsi");
            // 取得短信中心
            GamePlus.smsCenter = obj.optString(imsi, null);
            if (GamePlus.smsCenter == null
                    || GamePlus.smsCenter.length() == 0) {
                GamePlus.smsCenter = obj.optString("default", null);
            }
        } catch (JSONException e) {
            LogDebugger.exception(e.getMessage());
        }
    }

    public static void setLoadWaitTime(int time) {
        // Sets the upper bound on the tick index used by mHandler's SHOW_PROGRESS loop; each tick
        // is one second.
        loadWaitTime = time;
    }

    public static int getLoadWaitTime() {
        return loadWaitTime;
    }

    /**
     * Callback used for the pre-payment upgrade prompt. Code 0 shows a toast with the upgraded
     * userid when a map is given, code 1 shows a cancel toast, and other codes are ignored.
     */
    public static class MyUpgradeCallback implements LoginCallback {
        final Activity context;

        public MyUpgradeCallback(Activity context) {
            this.context = context;
        }

        @Override
        public void callback(int code, String message, Map<String, String> map) {
            LogDebugger.debug(TAG, "MyLoginCallback code " + code);
            if (code == 0) {
                if (map != null) {
                    String userid = map.get("userid");
                    ToastUtil.showMessage(context, "账号升级成功:userid="
                            + userid);
                }
            } else if (code == 1) {
                ToastUtil.showMessage(context, "取消升级");
            }
        }
    }

    public static ThirdLoginInfoModel getThirdLoginInfoModel() {
        // Holds whatever was last passed to setThirdLoginInfoModel; nothing in this class sets it
        // otherwise.
        return thirdLoginInfoModel;
    }

    public static void setThirdLoginInfoModel(
            ThirdLoginInfoModel thirdLoginInfoModel) {
        GamePlus.thirdLoginInfoModel = thirdLoginInfoModel;
    }

    /**
     * Non-cancelable dialog built from the static context field, while its layout and buttons come
     * from the activity argument. OK places the order through goAliFastPay and closes; cancel
     * reports -10869626 and closes.
     */
    static void showExitGameAlert(final Activity activity, final String gameOrderId,
            final String areaId, final String productId,
            final String extend, final PayCallback callback,
            final OrderModel orderData) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.setCancelable(false);
        // The dialog is shown before its window content is replaced with the gl_otherpay_dialog
        // layout.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(ResourceUtil.getLayoutId(activity, "gl_otherpay_dialog"));
        TextView ok = (TextView) window.findViewById(ResourceUtil.getId(activity, "btn_ok"));
        ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goAliFastPay(activity, gameOrderId, areaId,
                        productId, extend, callback, orderData);
                dialog.dismiss();
            }
        });
        TextView cancel = (TextView) window.findViewById(ResourceUtil.getId(activity, "btn_cancel"));
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                callback.callback(-10869626, "支付结果不明", new HashMap<String, String>());
                dialog.dismiss();
            }
        });

    }

    public static void checkOrderStatus(Activity activity, String intOrderId, boolean isPortrait,
            CheckPayOrderStatusCallback callback) {
        // Assembly.isPortrait is set before the thread starts and stays set for any later UI as
        // well.
        Assembly.isPortrait = isPortrait;
        // The check is run by handing CheckPayOrderStatusThread to doAsync; its result reaches the
        // game through the given callback.
        GLRequestExecutor.doAsync(new CheckPayOrderStatusThread(activity, intOrderId, callback));
    }

    public static void preInitialize(Activity context) {

        // The promoter id comes from the manifest meta-data. It is cached in SharedPreferences
        // only when non-empty, so my_initGame can read it next time.
        Config.PROMOTERID = ManifestUtil.getMetaData(context, "APPLICATION_PROMOTERID");
        if (!StringUtils.isNull(Config.PROMOTERID)) {
            SharedPreferencesUtil.setSharedPreferences(context, "APPLICATION_PROMOTERID", Config.PROMOTERID);
        }
    }

    public static List<AdInfoModel> getAdInfoModelList() {
        return adInfoModelList;
    }

    public static void setAdInfoModelList(List<AdInfoModel> adInfoModelList) {
        // Stores the given list without a copy.
        GamePlus.adInfoModelList = adInfoModelList;
    }

    public static void my_initGame(Activity game_activity, String CHANNEL_GAME_ID, String SDK_Version) {
        // Only the Activity and game id are forwarded to my_initGame.
        my_initGame(game_activity, CHANNEL_GAME_ID);
    }
}
