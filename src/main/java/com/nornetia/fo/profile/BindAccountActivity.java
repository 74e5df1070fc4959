/*
 * Shows which WeChat, QQ and Weibo accounts are bound to the logged-in user and lets the user bind
 * or unbind each one. onCreate wires the three rows, reads the stored user info and paints each
 * row; when nobody is logged in the screen closes itself. A tap decides between bind and unbind by
 * comparing the row's action label with string resources, so the labels set by updateBindStatus
 * drive what a tap does. Results come back through onActivityResult, which is forwarded to
 * loginHelper, and through onSuccess and onFailure, which reload and repaint from stored user
 * info.
 */
package com.nornetia.fo.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.SocialLogin;

import java.util.List;

public class BindAccountActivity extends BaseActionBarActivity implements View.OnClickListener, LoginUtils.LoginCallback2 {

    /**
     * Cached copy of the stored user, re-read by every loadUserInfo call; while it is null the
     * rows are not repainted.
     */
    private UserInfo userInfo;
    private ImageView qqIcon;
    private ImageView weixinIcon;
    private ImageView weiboIcon;
    private TextView qqAction;
    private TextView weixinAction;
    private TextView weiboAction;

    private SocialLogin loginHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dn_bind_account_layout);

        initViews();
        loadUserInfo();

        // finish() in loadUserInfo does not return from onCreate, so the helper is still created
        // even when the screen is closing.
        loginHelper = new SocialLogin();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded for every request and result code, before the RESULT_OK check, so the social
        // login flow sees cancelled results too.
        this.loginHelper.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // bind activity, update ui
            if (requestCode == 1) {
                loadUserInfo();
            }
        }
    }

    /**
     * Re-reads the stored user and repaints the rows; it is the single refresh path used after
     * creation, activity results, and both login callbacks.
     */
    private void loadUserInfo() {
        if (LoginUtils.isLoggedIn(activity)) {
            userInfo = UserInfo.getUserInfo(activity);
            updateBindStatus();
        } else {
            // 当前没有登录戒OAuth
            finish();
        }
    }

    private void initViews() {
        // The title view may be absent, so it is only set when present.
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(activity.getString(R.string.dn_bind_3rd_account_label));
        }

        // Clicks on the three row containers all go to onClick; the icons and action labels are
        // kept so updateBindStatus can repaint them.
        findViewById(R.id.bind_weixin_account_rl).setOnClickListener(this);
        findViewById(R.id.bind_qq_account_rl).setOnClickListener(this);
        findViewById(R.id.bind_weibo_account_rl).setOnClickListener(this);

        weixinIcon = (ImageView)findViewById(R.id.bind_weixin_account_iv);
        qqIcon = (ImageView)findViewById(R.id.bind_qq_account_iv);
        weiboIcon = (ImageView)findViewById(R.id.bind_weibo_account_iv);

        weixinAction = (TextView)findViewById(R.id.bind_weixin_account_action_tv);
        qqAction = (TextView)findViewById(R.id.bind_qq_account_action_tv);
        weiboAction = (TextView)findViewById(R.id.bind_weibo_account_action_tv);
    }

    @Override
    public void onClick(View v) {
        // Each row acts on its current label text: the bind label binds, the unbind label unbinds,
        // and any other text does nothing.
        switch (v.getId()) {
            case R.id.bind_weixin_account_rl:
                if (weixinAction.getText().toString().equals(activity.getString(R.string.dn_bind_action_label))) {
                    // WeChat uses channel code 3 for both bind and unbind, the same code
                    // updateBindStatus looks for.
                    bindAccount(3);
                } else if(weixinAction.getText().toString().equals(activity.getString(R.string.fo_unbind_action_label))){
                    unbindAccount(3);
                }
                break;
            case R.id.bind_qq_account_rl:
                if (qqAction.getText().toString().equals(activity.getString(R.string.dn_bind_action_label))) {
                    // QQ and Weibo bind through the social login flow, which reports back to
                    // onSuccess or onFailure. WeChat binds through LoginUtils directly.
                    loginHelper.loginQq(activity, true, this);
                } else if(qqAction.getText().toString().equals(activity.getString(R.string.fo_unbind_action_label))){
                    // QQ unbinding uses channel 2 and goes through LoginUtils, not the social
                    // login helper.
                    unbindAccount(2);
                }
                break;
            case R.id.bind_weibo_account_rl:
                if (weiboAction.getText().toString().equals(activity.getString(R.string.dn_bind_action_label))) {
                    loginHelper.loginWeibo(activity, true, this);
                } else if(weiboAction.getText().toString().equals(activity.getString(R.string.fo_unbind_action_label))){
                    unbindAccount(4);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        // Sets RESULT_OK so the calling screen can tell a binding changed; onFailure leaves the
        // result untouched.
        setResult(RESULT_OK);
        loadUserInfo();
    }

    @Override
    public void onFailure() {
        // Repaints from stored info even on failure, so the labels match whatever state is stored.
        loadUserInfo();
    }

    /**
     * Passes this activity to LoginUtils as the callback, so its onSuccess and onFailure reload
     * the user info.
     */
    public void bindAccount(int channel) {
        LoginUtils.bindAccount(activity, channel, this);
    }

    private void unbindAccount(int channel) {
        LoginUtils.unbindAccount(activity, channel, this);
    }

    private void updateBindStatus(){
        // Each flag becomes 1 if its code appears anywhere in UserChannelCodes; duplicates change
        // nothing. Example: codes [2, 1] give qq = 1, so QQ shows the unbind label in gray, while
        // WeChat and Weibo show the bind label in black.
        int qq = 0, weixin = 0, weibo = 0, dna = 0;

        // With null userInfo no row is repainted; with a null code list all three rows are painted
        // as unbound.
        if (userInfo != null) {
            List<Integer> bindmentList = userInfo.UserChannelCodes;
            if (bindmentList != null) {
                // channel codes: 3 wechat, 2 qq, 4 weibo, 1 dna
                for (int i = 0; i < bindmentList.size(); i++) {
                    int temp = bindmentList.get(i);
                    if (temp == 3) {
                        weixin = 1;
                    } else if (temp == 2) {
                        qq = 1;
                    } else if (temp == 4) {
                        weibo = 1;
                    } else if (temp == 1) {
                        dna = 1;
                    }
                }
            }

            // A bound row gets the active icon, the unbind label and gray text; an unbound row
            // gets the plain icon, the bind label and black text. onClick reads these labels back
            // to choose the action.
            if (qq != 0) {
                qqIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.dn_icon_qq_s_active));
                qqAction.setText(activity.getString(R.string.fo_unbind_action_label));
                qqAction.setTextColor(activity.getResources().getColor(R.color.dn_bind_account_gray_color));
            } else {
                qqIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.dn_icon_qq_s));
                qqAction.setText(activity.getString(R.string.dn_bind_action_label));
                qqAction.setTextColor(activity.getResources().getColor(R.color.black));
            }

            if (weixin != 0) {
                weixinIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.dn_icon_wechat_s_active));
                weixinAction.setText(activity.getString(R.string.fo_unbind_action_label));
                weixinAction.setTextColor(activity.getResources().getColor(R.color.dn_bind_account_gray_color));
            } else {
                weixinIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.dn_icon_wechat_s));
                weixinAction.setText(activity.getString(R.string.dn_bind_action_label));
                weixinAction.setTextColor(activity.getResources().getColor(R.color.black));
            }

            if (weibo != 0) {
                weiboIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.dn_icon_weibo_s_active));
                weiboAction.setText(activity.getString(R.string.fo_unbind_action_label));
                weiboAction.setTextColor(activity.getResources().getColor(R.color.dn_bind_account_gray_color));
            } else {
                weiboIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.dn_icon_weibo_s));
                weiboAction.setText(activity.getString(R.string.dn_bind_action_label));
                weiboAction.setTextColor(activity.getResources().getColor(R.color.black));
            }
        }
    }
}
