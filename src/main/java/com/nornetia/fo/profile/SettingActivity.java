/*
 * Settings screen with links to sub-settings and web pages, a clear-cache confirmation popup, an
 * update check and a login/logout toggle. onCreate builds the views and the popup, starts a new
 * thread that computes the cache size, shows the version and login label, and runs a silent update
 * check. It then registers loginReceiver for the login-status broadcast, and onDestroy unregisters
 * it, so the two calls must stay paired. Cache clearing and sizing run on their own threads
 * through task objects that receive this activity.
 */
package com.nornetia.fo.profile;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.nornetia.fo.main.BaseWebViewActivity;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.DeviceAppInfo;
import com.quararex.dna.utils.LoginUtils;
import com.umeng.update.UmengUpdateAgent;

import java.lang.reflect.Type;

public class SettingActivity extends BaseActionBarActivity implements View.OnClickListener {

    Handler handler = new CacheClearHandler(this);
    TextView newVersionTipTv;//New version tip text
    PopupWindow cleanCachePopup;
    TextView cacheSizeTv;
    /**
     * Registered in onCreate and unregistered in onDestroy; it must not be replaced in between, or
     * unregisterReceiver would be given an object that was never registered.
     */
    BroadcastReceiver loginReceiver = new LoginStatusReceiver2(this);

    private View popupView;
    private TextView versionTv;
    private TextView loginStatusTv;

    // ======================= Activity Life Cycle Methods

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.dn_setting_layout);
        initViews();
        showVersionAndLoginStatus();
        checkUpdate(false);
        // The action string must match the one the login-status broadcast is sent with, or this
        // receiver never fires.
        IntentFilter ifq = new IntentFilter("com.nornetia.fo.ACTION_LOGIN_STATUS_CHANGED");
        activity.registerReceiver(loginReceiver, ifq);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this call the registered receiver would outlive the destroyed activity and leak
        // it.
        activity.unregisterReceiver(loginReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When a screen that was started with request code 1 returns RESULT_OK, the login/logout
        // label is refreshed.
        if (resultCode == RESULT_OK && requestCode == 1) {
            showVersionAndLoginStatus();
        }
    }

    /**
     * Logged in shows the logout label and logged out shows the login label; onClick makes the
     * same isLogin check, so the label always matches the action a tap will take.
     */
    final void showVersionAndLoginStatus() {
        versionTv.setText("V" + DeviceAppInfo.getVersionName(activity));
        if (LoginUtils.isLogin(activity)) {
            loginStatusTv.setText(activity.getString(R.string.login_out_label2));

        } else {
            loginStatusTv.setText(activity.getString(R.string.main_login_txt));

        }
    }


    // ======================= Methods

    private void initViews() {
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(activity.getString(R.string.slide_setting));
        }
        //set click listeners
        findViewById(R.id.read_setting_rl).setOnClickListener(this);
        findViewById(R.id.novice_guide_rl).setOnClickListener(this);
        findViewById(R.id.update_rl).setOnClickListener(this);
        findViewById(R.id.about_us_rl).setOnClickListener(this);
        findViewById(R.id.message_setting_rl).setOnClickListener(this);
        findViewById(R.id.privacy_setting_rl).setOnClickListener(this);
        findViewById(R.id.clean_cache_rl).setOnClickListener(this);
        findViewById(R.id.copyright_rl).setOnClickListener(this);
        //version info
        versionTv = (TextView) findViewById(R.id.current_version_tv);
        newVersionTipTv = (TextView) findViewById(R.id.new_version_tip_tv);
        loginStatusTv = (TextView) findViewById(R.id.login_status_action_tv);
        loginStatusTv.setOnClickListener(this);
        cacheSizeTv = (TextView) findViewById(R.id.current_cachesize_tv);
        // The popup fills the window and is focusable. A tap on its background or on cancel
        // dismisses it through the shared listener, and ok goes to ClearCacheClickListener.
        popupView = LayoutInflater.from(activity).inflate(R.layout.dn_clean_cache_pup_view, null);
        cleanCachePopup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        cleanCachePopup.setOutsideTouchable(true);
        View.OnClickListener listener = new DismissPopupClickListener(this);
        popupView.findViewById(R.id.cancel_btn).setOnClickListener(listener);
        popupView.findViewById(R.id.ok_btn).setOnClickListener(new ClearCacheClickListener(this));
        popupView.setOnClickListener(listener);
        // The cache size is computed once, on a new thread, while the views are being set up.
        calculateCacheSize();
    }


    /**
     * Shows the progress dialog and requests the background images. The reply is parsed to the
     * type from SettingObjectType and goes to SettingResponseCallback; no error listener is
     * passed.
     */
    private void loadBackgroundImages() {
        progressDialog.show();
        String url = SignedUrlBuilder.identity(activity, "/api/user/GetBackgroundImgs");
        Type type = new SettingObjectType(this).getType();
        HttpClientApi.getApi(activity, url, null, type, new SettingResponseCallback(this), null, progressDialog);
    }


    /**
     * Runs ClearImageCacheTask on a new thread each time it is called.
     */
    final void clearCache() {
        new Thread(new ClearImageCacheTask(this)).start();
    }


    private void calculateCacheSize() {
        new Thread(new CacheSizeCalculator(this)).start();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.read_setting_rl:
                new BuilderIntent(activity, ReadSettingActivity.class).start();
                break;
            case R.id.message_setting_rl:
                new BuilderIntent(activity, MessageSettingActivity.class).start();
                break;
            case R.id.privacy_setting_rl:
                new BuilderIntent(activity, PrivacySettingActivity.class).start();
                break;
            case R.id.clean_cache_rl:
                // The row toggles the popup: a second tap while it is showing closes it.
                if (cleanCachePopup.isShowing()) {
                    cleanCachePopup.dismiss();
                } else {
                    View parent = activity.getWindow().getDecorView();
                    // Anchored to the window's decor view at the bottom with zero offsets.
                    cleanCachePopup.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
                }
                break;

            case R.id.novice_guide_rl:
                new BuilderIntent(activity, BaseWebViewActivity.class)
                        .putExtra("web_url", HttpClientApi.apiUrl("/web/fo/faq"))
                        .putExtra("web_name", activity.getString(R.string.dn_novice_guide_label))
                        .start();
                break;
            case R.id.update_rl:

                // true marks a check the user asked for, so the listener that reports the result
                // is used instead of the silent one.
                checkUpdate(true);
                break;
            case R.id.copyright_rl:
                new BuilderIntent(activity, BaseWebViewActivity.class)
                        .putExtra("web_url", HttpClientApi.apiUrl("/web/fo/CopyrightStatement"))
                        .putExtra("web_name", activity.getString(R.string.fo_copyright))
                        .start();
                break;
            case R.id.about_us_rl:
                new BuilderIntent(activity, BaseWebViewActivity.class)
                        .putExtra("web_url", HttpClientApi.apiUrl("/web/fo/aboutus"))
                        .putExtra("web_name", activity.getString(R.string.setting_about_us))
                        .start();
                break;
            case R.id.login_status_action_tv:

                // Uses the same check as showVersionAndLoginStatus, so the label and the action
                // agree.
                if (LoginUtils.isLogin(activity)) {
                    logout();
                } else {
                    goLoginForProfile();
                }
                break;
        }

    }


    /**
     * 检查更新
     *
     * @param showDialog 是否由用户点击触发
     */
    private void checkUpdate(boolean showDialog) {

        // Auto-popup is off, so whatever the user sees comes from the listener set below. The
        // listener is set on UmengUpdateAgent itself before each update call, so the latest call
        // decides who receives the result.
        UmengUpdateAgent.setUpdateAutoPopup(false);


        if (showDialog) {
            UmengUpdateAgent.setUpdateListener(new AppUpdateListener(this));
        } else {
            UmengUpdateAgent.setUpdateListener(new UpdateVisibilityListener(this));
        }
        UmengUpdateAgent.update(activity);
    }


    private void goLoginForProfile() {
        // Passes the action string to loginWithAction, with SettingLoginListener receiving the
        // outcome.
        LoginUtils.loginWithAction(activity, "com.nornetia.fo.ACTION_JUMP_TO_PROFILE_MAIN", new SettingLoginListener(this));
    }


    private void logout() {
        // The logout result goes to SettingLoginListener2.
        LoginUtils.logout(activity, new SettingLoginListener2(this));
    }

}
