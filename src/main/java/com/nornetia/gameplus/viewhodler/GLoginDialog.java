/*
 * Runs a login dialog that swaps its one content area among many sub-screens, each looked up by a
 * string tag. It keeps a back history of earlier layouts and tags so the back action can return to
 * previous screens. Sub-screens are built the first time they are asked for and then cached in
 * fields. Each switch sets the content view, records history, hides the keyboard, makes the holder
 * current and lets it initialise. While attached to a window, it listens for SMS broadcasts and
 * changes to the SMS store, and routes send results and found verification codes to whichever
 * screen is current. Outcomes reach the caller through the LoginCallback given at construction,
 * with code -100 whenever the dialog closes without a login.
 */
package com.nornetia.gameplus.viewhodler;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.nornetia.gameplus.GamePlus;
import com.nornetia.gameplus.callback.LoginCallback;
import com.nornetia.gameplus.callback.LogoutCallback;
import com.nornetia.gameplus.impl.BaseDialog;
import com.nornetia.gameplus.log.LogDebugger;
import com.nornetia.gameplus.model.LoginInfoModel;
import com.nornetia.gameplus.util.AlertAndToastUtil;
import com.nornetia.gameplus.util.ErrorCodeUtil;
import com.nornetia.gameplus.util.ResourceUtil;
import com.nornetia.gameplus.util.SharedPreferencesUtil;
import com.nornetia.gameplus.util.StringUtils;
import com.nornetia.gameplus.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The receivers and the SMS observer call currentview.equals, so they depend on onCreate having
 * already selected a first screen through init.
 */
public class GLoginDialog extends BaseDialog {

    public static final String VIEW_TAG_CHECK_GUEST_LOGIN = "VIEW_TAG_CHECK_GUEST_LOGIN";
    public static final String VIEW_TAG_INPUT_PHONE = "VIEW_TAG_INPUT_PHONE";
    public static final String VIEW_TAG_CHOOSE_TYPE = "VIEW_TAG_CHOOSE_TYPE";// 选择登陆类型
    public static final String VIEW_TAG_INPUT_PASSWORD = "VIEW_TAG_INPUT_PASSWORD";// 普通登录输入密码界面
    public static final String VIEW_TAG_SETPASSWORD_AND_ENTERGAME = "VIEW_TAG_SETPASSWORD_AND_ENTERGAME";// 登录输入密码和进入游戏按钮一块
    public static final String VIEW_TAG_LOGIN_FROM_GAPP = "VIEW_TAG_LOGIN_FROM_GAPP";// 从其他应用跳转过来的登录界面
    /**
     * VIEW_TAG_SMALL_ACCOUNT and VIEW_TAG_LOGIN_FROM_GAPP have no branch in
     * getViewHodlerByViewTag; here they are only compared against currentViewTag and the back
     * history in gobackView.
     */
    public static final String VIEW_TAG_SMALL_ACCOUNT = "VIEW_TAG_SMALL_ACCOUNT";
    public static final String VIEW_TAG_ACTIVE = "VIEW_TAG_ACTIVE";// 注册界面
    public static final String VIEW_TAG_RESET = "VIEW_TAG_RESET";// 重置密码界面
    public static final String VIEW_TAG_SELECT_COUNTRY_CODE = "VIEW_TAG_SELECT_COUNTRY_CODE";// 选择国家码界面

    public static final String VIEW_TAG_GUEST_UPGRADE_BEFORE_PAY = "VIEW_TAG_GUEST_UPGRADE_BEFORE_PAY";// 游客支付前绑定提示界面
    public static final String VIEW_TAG_GUEST_GET_CODE = "VIEW_TAG_GUEST_GET_CODE";// 游客输入验证码界面
    public static final String VIEW_TAG_REGISTER = "VIEW_TAG_REGISTER";
    public static final String VIEW_TAG_UPGRADE_SUCCESS = "VIEW_TAG_UPGRADE_SUCCESS";// 游客账号提升成功界面
    public static final String VIEW_TAG_UPDADE_FINAL_SUCCESS = "VIEW_TAG_UPDADE_FINAL_SUCCESS";
    public static final String VIEW_TAG_UPGRADE_INPUT_PHONE = "VIEW_TAG_UPGRADE_INPUT_PHONE";
    public static final String VIEW_TAG_ACCOUNT_UPDATE_SUCCESS = "VIEW_TAG_ACCOUNT_UPDATE_SUCCESS"; // 游客升级为注册账号成功界面
    public static final String VIEW_TAG_ACCOUNT_SET_PW = "VIEW_TAG_ACCOUNT_SET_PW";
    public static final String VIEW_TAG_ACCOUNT_UPDATE_FAIL = "VIEW_TAG_ACCOUNT_UPDATE_FAIL";
    public static final String TAG = "GLoginDialog";
    /**
     * Used to build every holder, to read preferences and system services, and to post callbacks
     * to the UI thread.
     */
    private Activity myactivity;
    /**
     * When true, a guest login success reports code 0 to the callback at once and clears the flag,
     * so that report happens at most once per setting.
     */
    private boolean mEnterGame = false;
    /**
     * Chooses which non-guest branch of successLogin runs; it starts at LOGIN_TYPE_NORMAL.
     */
    private int mLoginType = 0;
    public static final int LOGIN_TYPE_NORMAL = 0;
    public static final int LOGIN_TYPE_UPGRADE = 1;

    private CountryCodeView mCountryCodeView;
    private SelectLoginModeView mSelectLoginmodeview;
    LoginInputPasswordView mLoginInputPasswordView;
    private ActivateView mActivateView;// 注册
    private ResetPasswordView mResetPasswordView;// 重置密码
    private InputPhoneView mInputPhoneView;// 游客升级 输入手机号
    private GuestLoginView mGuestLoginView;
    private GuestLoginSuccessView mGuestLoginSuccessView;
    GuestGetCodeView mGuestGetCodeView;// 获取验证码
    private SetPasswordView mSetPasswordView;// 设置密码
    SetPasswordAndEnterGameView mSetPasswordAndEnterGameView;// 设置密码
    private GuestUpdateSuccessView mGuestUpdateSuccessView;// 最终账号提升成功界面
    private GuestUpdateFailedView mGuestUpdateFailedView;// 账号提升失败界面
    private GuestUpdateBeforePayView mGuestUpdateBeforePayView;// 支付前绑定提示界面

    /**
     * Tag of the screen now shown; a forward switch pushes it onto backViewTags before replacing
     * it.
     */
    private String currentViewTag;

    public boolean register = false;
    public boolean restpw = false;
    /**
     * Holder whose screen is now shown; the receivers and the SMS observer compare against it to
     * decide which screen gets a result.
     */
    ViewHodler currentview;
    /**
     * Layout id of the screen now shown; goContentView pushes it onto backLayouts before replacing
     * it on a forward switch, and zero means no screen has been shown yet.
     */
    private int backLayout;
    /**
     * Static flag, set true when a guest picks binding from the upgrade prompt; with it set, back
     * on the input-phone screen closes the whole dialog. init resets it.
     */
    public static boolean update = false;
    /**
     * Static, so it is shared by all instances; show sets it, and dismiss and every close path
     * clear it.
     */
    public static boolean hasShowDialog = false;

    private String mViewTag;

    public boolean updateRegister = false;

    /**
     * backLayouts and backViewTags are used as stacks that grow together. gobackView reads and
     * removes the same last index from both.
     */
    private ArrayList<Integer> backLayouts = new ArrayList<Integer>();
    private ArrayList<String> backViewTags = new ArrayList<String>();
    private SmsContentObserver mSmsContentObserver;

    /**
     * Passes incoming SMS broadcasts to Util.handsmsReceive. It is registered in
     * onAttachedToWindow and unregistered in onStop.
     */
    private final BroadcastReceiver mHandleSMSReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 接收到短信广播事件
            Util.handsmsReceive(context, intent);
        }
    };

    /**
     * Handles SENT_SMS_ACTION results by forwarding them, with this receiver, to whichever of
     * three screens is current. Any other current screen gets nothing.
     */
    private BroadcastReceiver sendMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (currentview.equals(mLoginInputPasswordView)) {
                System.out.println("Input sendMessageReceiver onReceive");
                mLoginInputPasswordView.onstepLoginResult(context,
                        intent, this);
            } else if (currentview.equals(mSetPasswordAndEnterGameView)) {
                System.out.println("SetPassword sendMessageReceiver onReceive");
                mSetPasswordAndEnterGameView.onstepLoginResult(
                        context, intent, this);
            } else if (currentview.equals(mGuestGetCodeView)) {
                System.out.println("Guest sendMessageReceiver onReceive");
                mGuestGetCodeView.guestUpgradeResult(context,
                        intent, this);
            }
        }
    };

    private BroadcastReceiver receiveMessageReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("DELIVERED_SMS_ACTION")) {
            }

        }
    };

    /**
     * May be null; every use in this class checks it before calling.
     */
    LoginCallback mycallback;

    /**
     * setOwnerActivity is needed because onAttachedToWindow and onStop look up the activity
     * through getOwnerActivity. The observer's Handler binds to the Looper of the thread that
     * builds the dialog.
     */
    public GLoginDialog(Activity activity, int theme, LoginCallback mycallback,
                        String viewTag) {
        super(activity, theme);
        setOwnerActivity(activity);
        setCanceledOnTouchOutside(false);
        this.mycallback = mycallback;
        this.myactivity = activity;
        this.mViewTag = viewTag;
        mSmsContentObserver = new SmsContentObserver(myactivity, new Handler());

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init runs after super.onCreate so the window exists before setContentView is called.
        init();
    }

    private void init() {
        // Reads the last phone number saved under "gl_phone" (empty if none) into the static
        // LoginInputPasswordView.phoneNum, before the first screen initialises.
        String lastlogincount = SharedPreferencesUtil.getSharedPreferencesValue(
                myactivity, "gl_phone", "");
        LoginInputPasswordView.phoneNum = lastlogincount;

        selectDialogView(mViewTag);

        // Cleared after the first screen is chosen, so an earlier dialog's bind choice does not
        // carry over.
        update = false;
    }

    /**
     * Forward navigation: isback is true, so the screen being left is pushed onto the back
     * history.
     */
    public void selectDialogView(String viewTag) {
        ViewHodler hodler = getViewHodlerByViewTag(myactivity, viewTag);
        goContentView(hodler.getRootViewId(), true, viewTag);
        onDialogChanged(hodler);
    }

    /**
     * With isback false, the history is left untouched; gobackView removes entries itself after
     * calling this.
     */
    public void gobackDialogView(String viewTag, boolean isback) {
        ViewHodler hodler = getViewHodlerByViewTag(myactivity, viewTag);
        goContentView(hodler.getRootViewId(), isback, viewTag);
        onDialogChanged(hodler);
    }

    /**
     * currentview is set before initDataAndSetLiscener runs, so routing by the receivers already
     * points at the new screen while it initialises.
     */
    protected void onDialogChanged(ViewHodler hodler) {
        currentview = hodler;
        currentview.initDataAndSetLiscener();
    }

    /**
     * Each holder is built with the activity, this dialog and the shared callback, and is then
     * reused. A tag with no branch returns null.
     */
    public ViewHodler getViewHodlerByViewTag(Activity activity, String viewTag) {
        ViewHodler hodler = null;
        if (VIEW_TAG_CHOOSE_TYPE.equals(viewTag)) {
            if (mSelectLoginmodeview == null) {
                mSelectLoginmodeview = new SelectLoginModeView(myactivity, this,
                        mycallback);
            }
            hodler = mSelectLoginmodeview;

        } else if (VIEW_TAG_INPUT_PASSWORD.equals(viewTag)) {
            if (mLoginInputPasswordView == null) {
                mLoginInputPasswordView = new LoginInputPasswordView(myactivity,
                        this, mycallback);
            }
            hodler = mLoginInputPasswordView;

        } else if (VIEW_TAG_ACTIVE.equals(viewTag)) {
            if (mActivateView == null) {
                mActivateView = new ActivateView(myactivity, this, mycallback);
            }
            hodler = mActivateView;
        } else if (VIEW_TAG_SELECT_COUNTRY_CODE.equals(viewTag)) {
            if (mCountryCodeView == null) {
                mCountryCodeView = new CountryCodeView(myactivity, this,
                        mycallback);
            }
            hodler = mCountryCodeView;
        } else if (VIEW_TAG_RESET.equals(viewTag)) {
            if (mResetPasswordView == null) {
                mResetPasswordView = new ResetPasswordView(myactivity, this,
                        mycallback);
            }
            hodler = mResetPasswordView;
        } else if (VIEW_TAG_INPUT_PHONE.equals(viewTag)) {
            if (mInputPhoneView == null) {
                mInputPhoneView = new InputPhoneView(myactivity, this,
                        mycallback);
            }
            hodler = mInputPhoneView;
        } else if (VIEW_TAG_CHECK_GUEST_LOGIN.equals(viewTag)) {
            if (mGuestLoginView == null) {
                mGuestLoginView = new GuestLoginView(myactivity, this,
                        mycallback);
            }
            hodler = mGuestLoginView;
        } else if (VIEW_TAG_UPGRADE_SUCCESS.equals(viewTag)) {
            if (mGuestLoginSuccessView == null) {
                mGuestLoginSuccessView = new GuestLoginSuccessView(myactivity,
                        this, mycallback);
            }
            hodler = mGuestLoginSuccessView;
        } else if (VIEW_TAG_GUEST_GET_CODE.equals(viewTag)) {
            if (mGuestGetCodeView == null) {
                mGuestGetCodeView = new GuestGetCodeView(myactivity, this,
                        mycallback);
            }
            hodler = mGuestGetCodeView;
        } else if (VIEW_TAG_ACCOUNT_SET_PW.equals(viewTag)) {
            if (mSetPasswordView == null) {
                mSetPasswordView = new SetPasswordView(myactivity, this,
                        mycallback);
            }
            hodler = mSetPasswordView;
        } else if (VIEW_TAG_ACCOUNT_UPDATE_SUCCESS.equals(viewTag)) {
            if (mGuestUpdateSuccessView == null) {
                mGuestUpdateSuccessView = new GuestUpdateSuccessView(myactivity,
                        this, mycallback);
            }
            hodler = mGuestUpdateSuccessView;
        } else if (VIEW_TAG_ACCOUNT_UPDATE_FAIL.equals(viewTag)) {
            if (mGuestUpdateFailedView == null) {
                mGuestUpdateFailedView = new GuestUpdateFailedView(myactivity,
                        this, mycallback);
            }
            hodler = mGuestUpdateFailedView;
        } else if (VIEW_TAG_GUEST_UPGRADE_BEFORE_PAY.equals(viewTag)) {
            if (mGuestUpdateBeforePayView == null) {
                mGuestUpdateBeforePayView = new GuestUpdateBeforePayView(
                        myactivity, this, mycallback);
            }
            hodler = mGuestUpdateBeforePayView;
        } else if (VIEW_TAG_SETPASSWORD_AND_ENTERGAME.equals(viewTag)) {
            if (mSetPasswordAndEnterGameView == null) {
                mSetPasswordAndEnterGameView = new SetPasswordAndEnterGameView(
                        myactivity, this, mycallback);
            }
            hodler = mSetPasswordAndEnterGameView;
        }
        return hodler;

    }

    /**
     * Example: screen A (tag TA, layout 10) is shown, and selectDialogView(TB) with layout 20
     * pushes 10 and TA, then sets currentViewTag to TB and backLayout to 20. On the first call
     * backLayout is 0 and currentViewTag is null, so nothing is pushed. The old layout is inflated
     * only to check that it yields a view before it is recorded.
     */
    public void goContentView(int resId, boolean isback, String viewTag) {
        super.setContentView(resId);
        if (backLayout != 0 && isback) {
            View view = factory.inflate(backLayout, null);
            if (view != null) {
                backLayouts.add(backLayout);
            }
        }
        if (isback && !StringUtils.isNull(currentViewTag)) {
            backViewTags.add(currentViewTag);
        }
        currentViewTag = viewTag;
        this.backLayout = resId;
        // Hides any soft keyboard left open by the previous screen whenever the screen changes.
        InputMethodManager im = (InputMethodManager) myactivity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im.isActive()) {
            im.hideSoftInputFromWindow(
                    getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 返回上一个层界面
     */
    public void gobackView() {
        // With no history, the else branch at the end closes the dialog and reports -100.
        if (backLayouts != null && backLayouts.size() > 0) {

            // Back from the register screen clears the stored login info. If the previous screen
            // was LOGIN_FROM_GAPP, it returns there and drops one entry. Otherwise it jumps to the
            // password screen and wipes the whole history.
            if (currentViewTag != null && VIEW_TAG_ACTIVE.equals(currentViewTag)) {// 在注册界面点击返回按钮
                int lastPosition = backLayouts.size() - 1;

                GamePlus.setLoginInfo(myactivity, null);

                if (backViewTags.get(lastPosition).equals(VIEW_TAG_LOGIN_FROM_GAPP)) {
                    gobackDialogView(backViewTags.get(lastPosition), false);
                    backViewTags.remove(lastPosition);
                    backLayouts.remove(lastPosition);

                } else {
                    gobackDialogView(VIEW_TAG_INPUT_PASSWORD, false);
                    backLayouts.clear();
                    backViewTags.clear();

                }

            } else if (currentViewTag != null
                    && VIEW_TAG_INPUT_PHONE.equals(currentViewTag)
                    && update) {
                // This screen was reached from the guest bind prompt (update is true), so back
                // closes the dialog with -100 instead of returning to the prompt.
                hasShowDialog = false;
                myactivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (mycallback != null) {
                            mycallback.callback(-100, "登录窗口关闭。", new HashMap<String, String>());
                        }
                    }
                });
                dismiss();

            } else if (currentViewTag != null
                    && VIEW_TAG_SMALL_ACCOUNT.equals(currentViewTag) || VIEW_TAG_LOGIN_FROM_GAPP.equals(currentViewTag)) {// 小号登录界面关闭

                // Closes the dialog, logs out with an empty callback, reports -100, then empties
                // both history stacks.
                dismiss();
                GamePlus.my_logout(myactivity, new LogoutCallback() {
                    @Override
                    public void callback(int code, String msg,
                                         Map<String, String> loginInfo) {

                    }
                });
                if (mycallback != null) {
                    mycallback.callback(-100, "登录窗口关闭。", new HashMap<String, String>());
                }

                backLayouts.clear();// 清空backLayouts
                backViewTags.clear();

            } else if (VIEW_TAG_UPGRADE_SUCCESS.equals(currentViewTag)) {// 游客绑定成功界面中点击返回

                // Back from the bind-success screen logs out and reports -100. Unlike the close
                // paths, it still goes back one screen in the history.
                GamePlus.my_logout(myactivity, new LogoutCallback() {
                    @Override
                    public void callback(int code, String msg,
                                         Map<String, String> loginInfo) {

                    }
                });

                if (mycallback != null) {
                    mycallback.callback(-100,
                            "登录窗口关闭。", new HashMap<String, String>());
                }

                int lastPosition = backLayouts.size() - 1;
                gobackDialogView(backViewTags.get(lastPosition), false);
                backViewTags.remove(lastPosition);
                backLayouts.remove(lastPosition);

            } else {
                // Example: history tags are [CHOOSE_TYPE, INPUT_PASSWORD] and the current screen
                // is RESET. lastPosition is 1, so it shows INPUT_PASSWORD without pushing RESET,
                // then removes index 1 and leaves [CHOOSE_TYPE].
                int lastPosition = backLayouts.size() - 1;
                gobackDialogView(backViewTags.get(lastPosition), false);
                backViewTags.remove(lastPosition);
                backLayouts.remove(lastPosition);
            }
        } else {
            // The callback is posted to the UI thread, while dismiss runs right away on the
            // calling thread.
            hasShowDialog = false;
            myactivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mycallback != null) {
                        mycallback.callback(-100, "登录窗口关闭。", new HashMap<String, String>());
                    }
                }
            });
            dismiss();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // the catch covers the case where registration in onAttachedToWindow failed.
        Activity activity = getOwnerActivity();
        if (activity != null) {
            try {
                activity.unregisterReceiver(mHandleSMSReceiver);
                activity.unregisterReceiver(sendMessageReceiver);
                activity.unregisterReceiver(receiveMessageReceiver);

                if (mSmsContentObserver != null) {
                    activity.getContentResolver()
                            .unregisterContentObserver(mSmsContentObserver);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public void dismiss() {
        // Clearing the flag here lets every close path allow a later show.
        hasShowDialog = false;
        super.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = getOwnerActivity();
        if (activity != null) {
            try {
                // 注册短信相关的广播和短信数据库监听
                IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
                filter.setPriority(Integer.MAX_VALUE);
                activity.registerReceiver(mHandleSMSReceiver, filter);
                activity.registerReceiver(sendMessageReceiver, new IntentFilter("SENT_SMS_ACTION"));
                activity.registerReceiver(receiveMessageReceiver, new IntentFilter("DELIVERED_SMS_ACTION"));
                activity.getContentResolver()
                        .registerContentObserver(Uri.parse("content://sms/"), true, mSmsContentObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void show() {
        // Shows only if no dialog is flagged as shown and the activity is not finishing. If the
        // flag is already set, this instance is dismissed instead.
        LogDebugger.println("GLoginDialog hasShowDialog=" + hasShowDialog);
        if (!hasShowDialog) {
            if (!myactivity.isFinishing()) {
                hasShowDialog = true;
                super.show();
            }
        } else {
            dismiss();
        }
    }

    /**
     * Watches the SMS store and feeds verification codes to the screen that is waiting for one.
     */
    public class SmsContentObserver extends ContentObserver {
        private Context context;

        public SmsContentObserver(Context context, Handler handler) {
            super(handler);
            this.context = context;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // 每当有新短信到来时，使用我们获取短消息的方法
            String smsInPhone = getSmsInPhone();
            if (!StringUtils.isNull(smsInPhone)) {
                if (smsInPhone.indexOf("星河互娱") > -1
                        || smsInPhone.indexOf("星河在线") > -1) {
                    // 自动检测验证码
                    int indexOf = smsInPhone.indexOf("验证码")
                            + ("验证码").length() + 1;

                    if (currentview.equals(mResetPasswordView)) {
                        String findCode = Util.getValidationNum(smsInPhone);
                        mResetPasswordView.setsmsCode(findCode);
                    } else if (currentview.equals(mGuestGetCodeView)) {
                        String findCode = Util.getValidationNum(smsInPhone);
                        mGuestGetCodeView.setcode(findCode);
                    }

                    LogDebugger.println("短信内容：" + smsInPhone);
                }
            }
        }

        /**
         * Queries messages with type "1", which is the inbox in the SMS provider's convention,
         * sorted newest first, and takes only the first body. With no rows it returns "no
         * result!", which then fails the keyword check. On an exception it logs and returns what
         * was built so far, often an empty string.
         */
        public String getSmsInPhone() {
            StringBuilder smsBuilder = new StringBuilder();
            try {
                ContentResolver cr = context.getContentResolver();
                String[] projection = new String[]{"_id", "address", "person",
                        "body", "date", "type"};
                Uri uri = Uri.parse("content://sms/");
                Cursor cur = cr.query(uri, projection, "type = ?",
                        new String[]{"1"}, "date desc");
                try {
                    if (cur.moveToFirst()) {
                        String smsbody = cur.getString(cur.getColumnIndex("body"));
                        smsBuilder.append(smsbody);
                    } else {
                        smsBuilder.append("no result!");
                    }
                } finally {
                    if (cur != null) {
                        cur.close();
                    }
                }
            } catch (Exception e) {
                LogDebugger.error("Exception in getSmsInPhone",
                        e.getMessage());
            }
            return smsBuilder.toString();
        }
    }

    /**
     * A null result does nothing. Guests are saved and shown the bind prompt. Non-guest logins are
     * saved and the dialog closes, but only the normal type also reports code 0 to the callback.
     */
    public void successLogin(LoginInfoModel loginInfoResult) {
        if (loginInfoResult != null) {

            boolean isGuest = loginInfoResult.isGuest();
            if (isGuest) { // 自动游客登陆成功之后
                // The guest map puts the guest id under "userid"; phone and ticket are also copied
                // into the static GuestLoginSuccessView.mLoginMap for later screens.
                GamePlus.setUpgradeForLogin(true);

                final Map<String, String> data = new HashMap<String, String>();
                String phone = loginInfoResult.getPhone();
                String ticket = loginInfoResult.getTicket();
                String userid = loginInfoResult.getGuestid();
                GuestLoginSuccessView.mLoginMap = new HashMap<String, String>();
                GuestLoginSuccessView.mLoginMap.put("phone", phone);
                GuestLoginSuccessView.mLoginMap.put("ticket", ticket);
                data.put("phone", phone);
                data.put("userid", userid);
                data.put("ticket", ticket);
                // 游客登录直接保存loginresult
                GamePlus.setLoginInfo(myactivity, loginInfoResult);
                if (mEnterGame) {
                    mEnterGame = false;
                    // 游客登录成功后直接回调
                    if (mycallback != null) {
                        mycallback.callback(0, "", data);
                    }
                }
                // 游客登录直接保存loginresult
                GamePlus.setLoginInfo(myactivity, loginInfoResult);
                showUpgradeUI(data);
            } else {
                // 正常登陆成功之后跳转
                if (mLoginType == LOGIN_TYPE_UPGRADE) {
                    Map<String, String> data = new HashMap<String, String>();
                    String phone = loginInfoResult.getPhone();
                    String ticket = loginInfoResult.getTicket();
                    String userid = loginInfoResult.getUserid();
                    // The guest id is read from the stored login info before setLoginInfo replaces
                    // it with the new result; reversing the order would lose it.
                    String guestid = GamePlus.getLoginInfo(myactivity)
                            .getGuestid();
                    data.put("phone", phone);
                    data.put("userid", userid);
                    data.put("ticket", ticket);
                    data.put("guestid", guestid);
                    GamePlus.setLoginInfo(myactivity, loginInfoResult);
                    dismiss();
                } else if (mLoginType == LOGIN_TYPE_NORMAL) {
                    Map<String, String> data = new HashMap<String, String>();
                    String phone = loginInfoResult.getPhone();
                    String ticket = loginInfoResult.getTicket();
                    String userid = loginInfoResult.getUserid();
                    data.put("phone", phone);
                    data.put("userid", userid);
                    data.put("ticket", ticket);
                    // 非游客登录直接保存loginresult
                    GamePlus.setLoginInfo(myactivity, loginInfoResult);
                    if (mycallback != null) {
                        mycallback.callback(0, "", data);
                    }
                    dismiss();
                }
            }
        }
    }

    /**
     * Shows a two-button prompt. A result of 0 reports the saved guest data with code 0 and
     * closes. A result of -100 sets update and moves the current holder to the input-phone screen.
     */
    private void showUpgradeUI(final Map<String, String> upgradeData) {
        ShowBox.showUI(myactivity, "游客登录", myactivity
                        .getString(ResourceUtil.getStringId(myactivity,
                                "gl_guest_instructions")), "返回游戏", "立即绑定",
                new LoginCallback() {

                    @Override
                    public void callback(int code, String msg,
                                         Map<String, String> data) {
                        if (code == 0) {
                            if (mycallback != null) {
                                mycallback.callback(
                                        0, "",
                                        upgradeData);
                            }
                            dismiss();
                        } else if (code == -100) {
                            update = true;
                            currentview
                                    .switchViews(VIEW_TAG_INPUT_PHONE);
                        }

                    }
                }, 2);
    }

    /**
     * 显示提示信息，并在主线程中回调结果
     */
    public void doToastAndCallback(final int code, final String msg,
                                   final Map<String, String> data) {
        // The message style comes from mapping the code, as a string, through ErrorCodeUtil. The
        // callback is posted to the UI thread so this can be called from other threads.
        AlertAndToastUtil.showMessage(myactivity, msg,
                ErrorCodeUtil.getTypeByErrorCode(String.valueOf(code)));
        myactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mycallback != null) {
                    mycallback.callback(code, msg, data);
                }
            }
        });
    }

    // 在activity中弹出dialog处理back键的方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back reports -100 on the UI thread and closes. If GamePlus then reports no login, it
        // also calls logout with an empty callback. Returning true consumes the key so the
        // activity does not see it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hasShowDialog = false;
            myactivity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (mycallback != null) {
                        mycallback.callback(-100, "登录窗口关闭。", new HashMap<String, String>());
                    }
                }
            });
            dismiss();
            boolean logined = GamePlus.isLogin(myactivity);
            if (!logined) {
                GamePlus.my_logout(myactivity, new LogoutCallback() {
                    @Override
                    public void callback(int code, String msg,
                                         Map<String, String> loginInfo) {

                    }
                });
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
