/*
 * Shows the login-method choice screen inside the login dialog and starts whichever login path the
 * user taps. initDataAndSetLiscener finds the views through the dialog, sends every click to
 * onClick, and shows or hides the account-app, GApp and guest entries based on Assembly flags.
 * onClick matches the clicked view id to a login method. The account-app ticket path, the GApp
 * path and the guest path all follow one pattern: return early if mydialog.processingFlag is set,
 * set it, call mydialog.sendMessage(0), then start a GamePlus request. Its callback 3DES-decrypts
 * the "data" field with Config.RANDOM_KEY, binds it to LoginInfoModel, finishes login, switches
 * view or reports an error, and then calls sendMessage(1).
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.GlobalCallback;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.my_guestLoginCallback;
import com.nornetia.gameplus.callback.my_loginCallback;
import com.nornetia.gameplus.config.Assembly;
import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.AgreementUtil;
import com.nornetia.gameplus.util.CheckAccountAppInstalled;
import com.nornetia.gameplus.util.DESUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.JsonUtils;
import com.nornetia.gameplus.util.LogIDUtil;
import com.nornetia.gameplus.util.ResourceUtil;
import com.nornetia.gameplus.util.SharedPreferencesUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择登录方式
 */
public class SelectLoginModeView extends ViewHodler implements View.OnClickListener {

    /**
     * Static and overwritten on every getlayoutId call, so it holds the layout chosen for the most
     * recently built instance, whatever its orientation.
     */
    private static int layoutId;

    /**
     * getlayoutId is evaluated inside the this(...) arguments because a constructor call must be
     * the first statement. The portrait or landscape layout is therefore picked before the base
     * class receives it.
     */
    public SelectLoginModeView(Activity myact, GLoginDialog mydialog, LoginCallback callback) {
        this(myact, getlayoutId(myact), callback, mydialog);
        this.mydialog=mydialog;
    }

    /**
     * Reorders the public constructor's arguments into the base class order: layout before
     * callback, dialog last.
     */
    private SelectLoginModeView(Activity myact, int layout, LoginCallback callback, GLoginDialog dialog) {
        super(myact, layout, callback, dialog);
    }
    

    // 登陆成功后的登陆信息
    LoginInfoModel mLoginInfo;

    /**
     * 绑定view
     */
    private View mLoginFromGApp;
    /**
     * Shown as either the plain account entry or the change-account entry, depending on which
     * other entries are enabled (see initDataAndSetLiscener).
     */
    private Button mLoginGhomeButton;// G家登陆按钮
    private Button mLoginGuestButton;// 游客登陆按钮
    private TextView mLoginFromGAppText;// 从G家APP获取账号
    private Button mCloseButton;
    private TextView mAgreement;
    /**
     * Visible only when account-app login is enabled and this app is not the account app itself.
     */
    private Button mLoginFromAPPButton;// 从安卓APP登陆

    /**
     * Public and static, so the value is shared by every instance. When it is non-null and the
     * GApp entry is visible, it is appended to the GApp text.
     */
    public static String ghomePhoneNum;
    /**
     * Passed unchanged as the third-party ticket when the GApp entry is clicked.
     */
    public static String ghomeTicket;

    /**
     * Chooses the layout name from Assembly.isPortrait, resolves it at runtime through
     * ResourceUtil and caches the id in the static field before returning it.
     */
    public static int getlayoutId(Activity myact) {
        if (Assembly.isPortrait) {
            layoutId = ResourceUtil.getLayoutId(myact, "gl_login_type_choose_portrait");
        } else {
            layoutId = ResourceUtil.getLayoutId(myact, "gl_login_type_choose");
        }
        return layoutId;
    }

    // 初始化数据，绑定view，设置监听事件，并执行相关必要操作
    @Override
    public void initDataAndSetLiscener() {
        System.out.println("SelectLoginModeView init data and setLiscener");
        // Views are looked up on mydialog, not the activity, so the dialog must already hold this
        // layout when this runs. Ids are resolved by name at runtime through ResourceUtil.
        mLoginFromGApp = mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_login_from_gapp"));
        mLoginGhomeButton = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_login_ghome"));
        mLoginGuestButton = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_login_guest"));
        mLoginFromGAppText = (TextView) mydialog.findViewById(ResourceUtil.getId(myact, "gl_text_login_from_gapp"));
        mCloseButton = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_close"));
        mAgreement = (TextView) mydialog.findViewById(ResourceUtil.getId(myact, "gl_text_agreement"));

        // Every clickable view shares this one listener, and onClick tells them apart by view id.
        mAgreement.setOnClickListener(this);
        mLoginFromGApp.setOnClickListener(this);
        mLoginGhomeButton.setOnClickListener(this);
        mLoginGuestButton.setOnClickListener(this);
        mCloseButton.setOnClickListener(this);

        // 安卓APP登陆
        mLoginFromAPPButton = (Button) mydialog.findViewById(ResourceUtil.getId(myact, "gl_btn_login_app"));
        mLoginFromAPPButton.setOnClickListener(this);
        //只有开启了账号APP登录，并且当前应用不是账号app自己的时候，才显示账号APP登录按钮
        if (Assembly.accountAppLogin_enable==1&&!myact.getPackageName().equals(Assembly.accountAppPackageName)) {
            // Both this block and the GApp block below set the ghome button text, and the later
            // block wins. For example, with account-app login on and GApp off, the label set here
            // is replaced by gl_login_ghome_account.
            mLoginFromAPPButton.setVisibility(View.VISIBLE);
            mLoginGhomeButton.setText(ResourceUtil.getStringId(myact, "gl_login_change_account"));
            // The button label is read through ErrorCodeUtil by code, with an empty default,
            // rather than from string resources.
            mLoginFromAPPButton.setText(ErrorCodeUtil.getMessageByErrorCode("10298300", ""));
    	}else {
    		 mLoginFromAPPButton.setVisibility(View.GONE);
		}
		// The GApp entry needs both showGAPPEnable == 1 and forceGAPPDIABLE false. Either
		// condition alone hides it.
		if (Assembly.showGAPPEnable == 1&&!Assembly.forceGAPPDIABLE) {
            // 从G家APP获取账号
            mLoginFromGApp.setVisibility(View.VISIBLE);
            mLoginGhomeButton.setText(ResourceUtil.getStringId(myact, "gl_login_change_account"));
            // With no known phone number, the text keeps whatever the layout defines.
            if (ghomePhoneNum != null) {
                mLoginFromGAppText.setText("G家账号" + ghomePhoneNum);
            }
        } else {
            mLoginFromGApp.setVisibility(View.GONE);
            mLoginGhomeButton.setText(ResourceUtil.getStringId(myact, "gl_login_ghome_account"));
        }
        // loginAccountFromGuest checks this same flag again, so the guest path stays guarded even
        // if it is called without the button.
        if (Assembly.guestSubLoginEnable) {
            mLoginGuestButton.setVisibility(View.VISIBLE);
        } else {
            mLoginGuestButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // An if/else chain is used because these ids come from runtime lookups and cannot be
        // switch case constants. An unmatched id does nothing.
        int id = v.getId();
        if (id == ResourceUtil.getId(myact, "gl_btn_login_from_gapp")) {
            // 从G家APP登陆
            loginAccountFromGApp(myact, ghomeTicket, Config.ThirdLoginType_GAPP);
        } else if (id == ResourceUtil.getId(myact, "gl_btn_login_app")) {
            // 账号app登录
            loginAccountFromApp(myact,
                    GamePlus.getThirdLoginInfoModel() == null ? null : GamePlus.getThirdLoginInfoModel().thirdTicket,
                    Config.ThirdLoginType_AccAPP);
        } else if (id == ResourceUtil.getId(myact, "gl_btn_login_ghome")) {
            // G家登陆
            loginAccountFromPhoneNumber();
        } else if (id == ResourceUtil.getId(myact, "gl_btn_login_guest")) {
            // 游客登陆
            loginAccountFromGuest();
        } else if (id == ResourceUtil.getId(myact, "gl_btn_close")) {
            // The close button hands control to the base class's gobackView rather than dismissing
            // the dialog directly.
            gobackView();
        } else if (id == ResourceUtil.getId(myact, "gl_text_agreement")) {
            showagreement();
        }
    }

    /**
     * 服务条款
     */
    private void showagreement() {
        // An anonymous Dialog subclass builds its content in onCreate, which runs when show() is
        // first called. That is why the views are looked up inside onCreate.
        Dialog dialog = new Dialog(myact, ResourceUtil.getStyleId(myact, "gl_dialog_agreement")) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(ResourceUtil.getLayoutId(myact, "gl_login_agreement"));
                Button close = (Button) findViewById(ResourceUtil.getId(myact, "gl_button_close"));
                WebView agreement = (WebView) findViewById(ResourceUtil.getId(myact, "gl_web_agreement"));
                // AgreementUtil fills the WebView with the agreement content.
                AgreementUtil.invokeWebView(myact, agreement);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View views) {
                        dismiss();
                    }
                });
                // Touching outside does not close the agreement. The close button, or the back key
                // under Dialog's default cancelable setting, does.
                setCanceledOnTouchOutside(false);
            }
        };
        dialog.show();
    }

    // 通过账号App登陆
    private void loginAccountFromApp(final Activity mAct, String thirdTicket, String logintype) {
        // Re-entry guard: while another login request holds processingFlag, the click is ignored.
        if (mydialog.processingFlag) {
            return;
        }
        // The login dialog is dismissed before branching, so both launching the app and the ticket
        // login happen with the dialog closed.
        mydialog.dismiss();

        // thirdTicket == null 表示未登陆，启动账号App
        if (thirdTicket == null) {
            // A null ticket means no third-party login info exists yet, so the account app is
            // launched instead. The Bundle passes this app's package name under "packageName".
            Bundle bundle = new Bundle();
            bundle.putString("packageName", mAct.getPackageName());

            boolean retInt = CheckAccountAppInstalled.doStartApplicationWithPackageName(mAct, Assembly.accountAppPackageName, bundle);
            // If the account app could not be started, a two-button prompt is shown. Status -100
            // opens Assembly.accountAppDownloadUrl. Any other status reports code -10869624 to the
            // global callback and dismisses the dialog.
            if (!retInt) {
                ShowBox.showUI(mAct, ErrorCodeUtil.getMessageByErrorCode("10298312", ""), ErrorCodeUtil.getMessageByErrorCode("10298313", ""), "返回", ErrorCodeUtil.getMessageByErrorCode("10298322", ""), new LoginCallback() {

                    @Override
                    public void callback(int status, String message, Map<String, String> data) {
                        if (status == -100) {
                            CheckAccountAppInstalled.doStartDownloadIntent(mAct, Assembly.accountAppDownloadUrl);
                        } else {
                            GlobalCallback globalcallback = GamePlus.my_getGlobalCallback();
                            HashMap<String, String> retmap = new HashMap<String, String>();
                            retmap.put("code", "-10869624");
                            globalcallback.callback(retmap);
                            mydialog.dismiss();
                        }
                    }
                }, 2);
            }
        } else {
            // 标示已登录，登陆游戏
            mydialog.processingFlag = true;

            my_loginCallback my_callback = new my_loginCallback() {
                @Override
                public void callback(Map<?, ?> statusMap) {
                    // A null map or a missing "code" is reported as the network-timeout code
                    // -10869601. Code "0" means the data can be decrypted. Any other code is
                    // reported with the server's message as the fallback text.
                    if (statusMap != null && statusMap.get("code") != null) {
                        if ("0".equals(statusMap.get("code"))) {
                            String data = (String) statusMap.get("data");
                            String decryptData = "";
                            try {
                                // If decryption throws, decryptData stays empty and is still
                                // passed on to bindData.
                                decryptData = DESUtil.des3decrypt(data, Config.RANDOM_KEY);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            mLoginInfo = JsonUtils.bindData(decryptData, LoginInfoModel.class);
                            // A null binding is reported as -10869602. A result of "1" is reported
                            // as login failure -10869608. Only other results proceed.
                            if (mLoginInfo == null) {// 服务器返回有误
                                doToastAndCallback(Integer.valueOf("-10869602"), ErrorCodeUtil.getMessageByErrorCode("-10869602", "请求数据错误"), new HashMap<String, String>());
                            } else if ("1".equals(mLoginInfo.getResult())) {
                                doToastAndCallback(Integer.valueOf("-10869608"), ErrorCodeUtil.getMessageByErrorCode("-10869608", "登录失败"), new HashMap<String, String>());
                            } else {
                                // 如果激活返回1，显示激活界面
                                if ("1".equals(JsonUtils.getValue(decryptData, "activation"))) {
                                    ActivateView.mloginInfo = mLoginInfo;
                                    switchViews("VIEW_TAG_ACTIVE");
                                } else {
                                    mydialog.successLogin(mLoginInfo);
                                }
                            }
                        } else {
                            // Code "18" resets the secure key before the error is reported, so the
                            // next request can start with a fresh key.
                            if ("18".equals(statusMap.get("code"))) {
                                // secureKey过期,重置密钥
                                GamePlus.resetSecureKey();
                            }
                            doToastAndCallback(
                                    Integer.valueOf(statusMap.get("code").toString()),
                                    ErrorCodeUtil.getMessageByErrorCode(statusMap.get("code").toString(), statusMap.get("message").toString()),
                                    new HashMap<String, String>());
                        }
                    } else {
                        doToastAndCallback(Integer.valueOf("-10869601"), ErrorCodeUtil.getMessageByErrorCode("-10869601", "网络超时"), new HashMap<String, String>());
                    }
                    // Runs after every branch, pairing with the sendMessage(0) issued before the
                    // request.
                    mydialog.sendMessage(1);
                }

            };
            mydialog.sendMessage(0);
            GamePlus.my_thirdlogin(mAct, my_callback, thirdTicket, logintype);
        }
    }

    // 通过G家APP登陆
    private void loginAccountFromGApp(final Activity mAct, String thirdTicket, String logintype) {
        // Unlike the account-app path, the dialog is not dismissed here. The ticket is sent as is,
        // even when null.
        if (mydialog.processingFlag) {
            return;
        }
        // 标示已登录，登陆游戏
        mydialog.processingFlag = true;

        my_loginCallback my_callback = new my_loginCallback() {
            @Override
            public void callback(Map<?, ?> statusMap) {
                if (statusMap != null && statusMap.get("code") != null) {
                    if ("0".equals(statusMap.get("code"))) {
                        String data = (String) statusMap.get("data");
                        String decryptData = "";
                        try {
                            decryptData = DESUtil.des3decrypt(data, Config.RANDOM_KEY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mLoginInfo = JsonUtils.bindData(decryptData, LoginInfoModel.class);

                        if (mLoginInfo == null) {// 服务器返回有误
                            doToastAndCallback(Integer.valueOf("-10869602"), ErrorCodeUtil.getMessageByErrorCode("-10869602", "请求数据错误"), new HashMap<String, String>());
                        } else if ("1".equals(mLoginInfo.getResult())) {
                            doToastAndCallback(Integer.valueOf("-10869608"), ErrorCodeUtil.getMessageByErrorCode("-10869608", "登录失败"), new HashMap<String, String>());
                            // On a login-failure result, the user is moved to the password view
                            // after the error is reported.
                            switchViews("VIEW_TAG_INPUT_PASSWORD");
                        } else {
                            // 如果激活返回1，显示激活界面
                            if ("1".equals(JsonUtils.getValue(decryptData, "activation"))) {
                                ActivateView.mloginInfo = mLoginInfo;
                                switchViews("VIEW_TAG_ACTIVE");
                            } else {
                                mydialog.successLogin(mLoginInfo);
                            }
                        }
                    } else {
                        if ("18".equals(statusMap.get("code"))) {
                            // secureKey过期,重置密钥
                            GamePlus.resetSecureKey();
                        }
                        // Any non-zero code, and the timeout case below, also falls back to the
                        // password view. Here the view switch happens before the error callback.
                        switchViews("VIEW_TAG_INPUT_PASSWORD");
                        doToastAndCallback(
                                Integer.valueOf(statusMap.get("code").toString()),
                                ErrorCodeUtil.getMessageByErrorCode(statusMap.get("code").toString(), statusMap.get("message").toString()),
                                new HashMap<String, String>());
                    }
                } else {
                    doToastAndCallback(Integer.valueOf("-10869601"), ErrorCodeUtil.getMessageByErrorCode("-10869601", "网络超时"), new HashMap<String, String>());
                    switchViews("VIEW_TAG_INPUT_PASSWORD");
                }
                mydialog.sendMessage(1);
            }

        };
        mydialog.sendMessage(0);
        // The request is started only after sendMessage(0), so the callback's sendMessage(1)
        // always follows it.
        GamePlus.my_thirdlogin(mAct, my_callback, thirdTicket, logintype);
    }

    // 电话登陆
    private void loginAccountFromPhoneNumber() {
        // Phone login needs no request here; it only switches to the password input view.
        switchViews("VIEW_TAG_INPUT_PASSWORD");
    }

    // 游客登陆
    final void loginAccountFromGuest() {

        // The enable check comes before the processing guard, so a disabled guest login reports
        // -10869617 even while another request is in progress.
        if (!Assembly.guestSubLoginEnable) {
            doToastAndCallback(Integer.valueOf("-10869617"), ErrorCodeUtil.getMessageByErrorCode("-10869617", "请先打开游客登录开关。"), new HashMap<String, String>());
            return;
        }
        if (mydialog.processingFlag) {
            return;
        }
        mydialog.processingFlag = true;
        // The guest request carries no ticket. Success additionally requires a "guestId" in the
        // decrypted JSON.
        my_guestLoginCallback mCallback = new my_guestLoginCallback() {
            @Override
            public void callback(Map<?, ?> statusMap) {
                if (statusMap != null && statusMap.get("code") != null) {
                    if ("0".equals(statusMap.get("code"))) {
                        String data = (String) statusMap.get("data");
                        String decryptData = "";
                        try {
                            decryptData = DESUtil.des3decrypt(data, Config.RANDOM_KEY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        mLoginInfo = JsonUtils.bindData(decryptData, LoginInfoModel.class);
                        if (mLoginInfo == null) {// 服务器返回有误
                            doToastAndCallback(Integer.valueOf("-10869602"), ErrorCodeUtil.getMessageByErrorCode("-10869602", "请求数据错误"), new HashMap<String, String>());
                        } else if ("1".equals(mLoginInfo.getResult())) {
                            doToastAndCallback(Integer.valueOf("-10869608"), ErrorCodeUtil.getMessageByErrorCode("-10869608", "登录失败"), new HashMap<String, String>());
                        } else {
                            // 读取并保存游客id
                            String guestid = JsonUtils.getValue(decryptData, "guestId");
                            // A successful result without guestId is treated as a data error
                            // (-10869602), and nothing is saved.
                            if (guestid == null) {
                                doToastAndCallback(Integer.valueOf("-10869602"), ErrorCodeUtil.getMessageByErrorCode("-10869602", "返回信息错误"), new HashMap<String, String>());
                            } else {
                                // The guest id is saved under "guestid" before it is set on the
                                // model and login completes, so it is stored even if successLogin
                                // fails afterwards.
                                SharedPreferencesUtil.setSharedPreferences(myact, "guestid", guestid);

                                mLoginInfo.setGuestid(guestid);
                                mydialog.successLogin(mLoginInfo);
                            }
                        }
                    } else {
                        if ("18".equals(statusMap.get("code"))) {
                            // secureKey过期,重置密钥
                            GamePlus.resetSecureKey();
                        }
                        doToastAndCallback(
                                Integer.valueOf(statusMap.get("code").toString()),
                                ErrorCodeUtil.getMessageByErrorCode(statusMap.get("code").toString(), statusMap.get("message").toString()),
                                new HashMap<String, String>());
                        // Code 76 shows a follow-up prompt after the error has been reported.
                        // Status -100 moves to the password view. Any other status resets the log
                        // id and calls loginAccountFromGuest again, which returns early if
                        // processingFlag is still set.
                        if ("76".equals(statusMap.get("code"))) {
                            ShowBox.showUI(myact, "游客登录", "您已经绑定至G家账号，请使用手机号码登录！", "生成新游客", "返回登录", new LoginCallback() {
                                @Override
                                public void callback(int status, String message, Map<String, String> data) {
                                    if (status == -100) {
                                        switchViews("VIEW_TAG_INPUT_PASSWORD");
                                    } else {
                                        LogIDUtil.resetLogID(myact);
                                        loginAccountFromGuest();
                                    }
                                }
                            }, 2);
                        }
                    }
                } else {
                    doToastAndCallback(Integer.valueOf("-10869601"), ErrorCodeUtil.getMessageByErrorCode("-10869601", "网络超时"), new HashMap<String, String>());
                }
                // Runs for every outcome, including the code-76 case whose prompt is answered
                // later.
                mydialog.sendMessage(1);
            }
        };
        mydialog.sendMessage(0);
        // The guest request starts only after sendMessage(0), and its callback handles every
        // outcome described above.
        GamePlus.my_guestLogin(myact, mCallback);
    }
}
