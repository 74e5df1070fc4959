/*
 * Shows the logged-in user's profile details, sends a tap on each row to an edit screen, a rule
 * page or the account-binding screen, and marks which third-party accounts are bound. onCreate
 * first looks up the views, then starts a GetUserInfo request whose reply goes to the Profile*
 * callback objects, and right away renders whatever UserInfo.getUserInfo returns. The userInfo
 * field is written by showUserInfo and read by refreshBindIcons, so showUserInfo has to run first.
 * Both run again when a screen started with request code 1 returns RESULT_OK.
 */
package com.nornetia.fo.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.DynamicUserBinder;
import com.nornetia.fo.main.BaseActionBarActivity;
import com.nornetia.fo.main.BaseWebViewActivity;
import com.nornetia.fo.utils.ImageOptions;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.DateUtils;
import com.quararex.dna.utils.ImageUrlUtils;
import com.quararex.dna.utils.LoginUtils;

import java.lang.reflect.Type;
import java.util.List;

public class ProfileDetailActivity extends BaseActionBarActivity implements View.OnClickListener {

    /**
     * Set only by showUserInfo; it stays null until a logged-in user with stored info has been
     * shown, and while it is null refreshBindIcons leaves the icons as they are.
     */
    UserInfo userInfo;
    private ImageView bindQqIcon;//绑定qq账号图标
    private ImageView bindWeixinIcon;//绑定微信账号图标
    private ImageView bindWeiboIcon;
    private FrameLayout avatarLayout;
    private ImageView avatarIv;//avatar
    private TextView usernameTv;//user name text
    private TextView gradeTv;//grade text
    private TextView fansCountTv;// fans count text
    private TextView sexTv;//sex
    private TextView astroTv;
    private TextView provinceTv;//province
    private TextView cityTv; //city
    private TextView birthdayTv;//birthday date
    private TextView scoreTv; //score
    private TextView foScoreLabelTv;//fo score label
    private TextView foLevelLabelTv; //fo level label


    /**
     * Indexed by UserInfo.GenderCode, and entry 0 is also the fallback: a code of 3 or more shows
     * genderNames[0].
     */
    private String[] genderNames = {"保密", "男", "女"};
    /**
     * Indexed by UserInfo.AstroCode: entry 0 plus the twelve signs, so any code of 13 or more
     * falls back to entry 0.
     */
    private String[] astroNames = {"保密", "水瓶", "双鱼", "白羊", "金牛", "双子", "巨蟹", "狮子", "处女", "天秤", "天蝎", "射手", "摩羯"};

    //==================== Activity Life Cycle Methods

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.dn_profile_detail_layout);
        // Must run before showUserInfo and refreshBindIcons, which dereference the view fields it
        // fills.
        initViews();
        // Passing false skips showing progressDialog. The reply is handled by
        // ProfileUserInfoCallback, so the next line renders the info UserInfo.getUserInfo already
        // returns, not this response.
        fetchUserInfo(false);
        showUserInfo();
        refreshBindIcons();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used for both the PersonalSettingActivity and BindAccountActivity
        // launches in onClick, so an OK result from either re-renders the details and the icons.
        if (resultCode == RESULT_OK && requestCode == 1) {
            showUserInfo();
            refreshBindIcons();

        }
    }

    /**
     * Does nothing when logged out or when no UserInfo is returned; otherwise it replaces userInfo
     * and fills every detail view from it.
     */
    final void showUserInfo() {
        if (LoginUtils.isLogin(activity)) {


            userInfo = UserInfo.getUserInfo(activity);
            if (userInfo != null) {

                usernameTv.setText(userInfo.UserName);

                foLevelLabelTv.setText("LV：" + userInfo.LevelName);
                foScoreLabelTv.setText("瓶盖：" + userInfo.Score);


                // For example, AppLevel 3, Exp 120 and Score 50 produce "LV.3 <LevelName> · 经验 120
                // · 谷米 50".
                scoreTv.setText("LV." + userInfo.AppLevel + " " + userInfo.LevelName + " · 经验 " + userInfo.Exp + " · 谷米 " + userInfo.Score);
                // Concatenating with "" hands setText a String, so a numeric value is never taken
                // as a string resource id by setText(int).
                gradeTv.setText(userInfo.Level + "");
                fansCountTv.setText(userInfo.FansCount + "");

                // gender code
                if (userInfo.GenderCode < genderNames.length) {
                    sexTv.setText(genderNames[userInfo.GenderCode]);
                } else {
                    sexTv.setText(genderNames[0]);
                }

                // astro code
                if (userInfo.AstroCode < astroNames.length) {
                    astroTv.setText(astroNames[userInfo.AstroCode]);
                } else {
                    astroTv.setText(astroNames[0]);
                }


                birthdayTv.setText(DateUtils.formatIsoDate(userInfo.Birthday, false));
                // A null province or city is shown as empty text.
                provinceTv.setText(userInfo.Province == null ? "" : userInfo.Province);
                cityTv.setText(userInfo.City == null ? "" : userInfo.City);

                DynamicUserBinder.bind(userInfo, avatarLayout);
                // Requests the avatar URL from ImageUrlUtils.getQualityFileName with quality
                // argument 5 and loads it into avatarIv with the shared icon display options.
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(ImageUrlUtils.getQualityFileName(activity, userInfo.HeadImage, 5),
                        avatarIv, ImageOptions.getIconOptions());
            }

        }


    }

    //================================= UI Methods


    private void initViews() {
        // titleView comes from the base class and may be null, so the title is set only when it
        // exists.
        if (titleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText("个人信息");
        }


        //set click listeners
         findViewById(R.id.avatar_rl).setOnClickListener(this);
         findViewById(R.id.username_rl).setOnClickListener(this);
         findViewById(R.id.score_rl).setOnClickListener(this);
         findViewById(R.id.sex_rl).setOnClickListener(this);
         findViewById(R.id.birthday_rl).setOnClickListener(this);
         findViewById(R.id.province_rl).setOnClickListener(this);
         findViewById(R.id.city_rl).setOnClickListener(this);
         findViewById(R.id.astro_rl).setOnClickListener(this);
         findViewById(R.id.fo_level_rl).setOnClickListener(this);
         findViewById(R.id.fo_score_rl).setOnClickListener(this);
         findViewById(R.id.bind_3rd_account_rl).setOnClickListener(this);

        //绑定
        bindWeixinIcon = (ImageView) findViewById(R.id.bind_weixin_account_iv);
        bindQqIcon = (ImageView) findViewById(R.id.bind_qq_account_iv);
        bindWeiboIcon = (ImageView) findViewById(R.id.bind_weibo_account_iv);

        //acquire ui refers
        avatarLayout = (FrameLayout) findViewById(R.id.avatarlayout);
        avatarIv = (ImageView) findViewById(R.id.avatar);
        usernameTv = (TextView) findViewById(R.id.username_tv);
        gradeTv = (TextView) findViewById(R.id.grade_tv);
        scoreTv = (TextView) findViewById(R.id.score_tv);//score
        fansCountTv = (TextView) findViewById(R.id.fans_count_tv);
        astroTv = (TextView) findViewById(R.id.astro_tv);
        sexTv = (TextView) findViewById(R.id.sex_tv);
        provinceTv = (TextView) findViewById(R.id.province_tv);
        cityTv = (TextView) findViewById(R.id.city_tv);
        birthdayTv = (TextView) findViewById(R.id.birthday_tv);
        foLevelLabelTv = (TextView) findViewById(R.id.fo_level_label_tv);
        foScoreLabelTv = (TextView) findViewById(R.id.fo_score_label_tv);
    }


    //============================== Listener Methods

    @Override
    public void onClick(View v) {

        // Every row needs a login; a tap while logged out starts the login flow instead of the
        // row's action.
        if (LoginUtils.isLogin(activity)) {
            Intent intent = new Intent(activity, PersonalSettingActivity.class);
            int defaultEdit = 0; // field to edit in PersonalSettingActivity, 0 = none
            // Field codes sent as "default_edit": avatar 1, username 2, province 3, city 4,
            // sex 5, birthday 6, astro 7. Rows that open other screens leave the code at 0, so
            // PersonalSettingActivity is not started for them.
            switch (v.getId()) {
                case R.id.avatar_rl:
                    defaultEdit = 1;
                    break;
                case R.id.username_rl:
                    defaultEdit = 2;
                    break;

                case R.id.fo_level_rl:
                    // Rule pages open in BaseWebViewActivity, which gets the API-relative URL as
                    // "web_url" and the page title as "web_name".
                    new BuilderIntent(activity, BaseWebViewActivity.class)
                            .putExtra("web_url", HttpClientApi.apiUrl("/web/fo/levelrule"))
                            .putExtra("web_name", activity.getString(R.string.fo_level_rule))
                            .start();
                    break;

                case R.id.fo_score_rl:
                    new BuilderIntent(activity, BaseWebViewActivity.class)
                            .putExtra("web_url", HttpClientApi.apiUrl("/web/fo/scorerule"))
                            .putExtra("web_name", activity.getString(R.string.fo_score_rule))
                            .start();
                    break;
                case R.id.score_rl:
                    new BuilderIntent(activity, PersonalScoreActivity.class)
                            .start();
                    break;
                case R.id.sex_rl:
                    defaultEdit = 5;
                    break;
                case R.id.birthday_rl:
                    defaultEdit = 6;
                    break;
                case R.id.astro_rl:
                    defaultEdit = 7;
                    break;
                case R.id.province_rl:
                    defaultEdit = 3;
                    break;
                case R.id.city_rl:
                    defaultEdit = 4;
                    break;
                // The binding screen is started directly with request code 1, so defaultEdit stays
                // 0 and PersonalSettingActivity is skipped.
                case R.id.bind_3rd_account_rl:
                    Intent iAcc = new Intent(activity, BindAccountActivity.class);
                    activity.startActivityForResult(iAcc, 1);
                    break;
            }
            // Only the editing rows set a nonzero code. A sex-row tap, for example, sends
            // default_edit 5 and starts the screen with request code 1, so onActivityResult
            // refreshes on return.
            if (defaultEdit != 0) {
                intent.putExtra("default_edit", defaultEdit);
                activity.startActivityForResult(intent, 1);
            }

        } else {
            goLogin();
        }
    }


    //==================================== Network Methods

    private void goLogin() {
        // Login results go to ProfileLoginCallback, which receives this activity.
        LoginUtils.login(activity, new ProfileLoginCallback(this));
    }


    /**
     * With refresh true the dialog is shown first. The same progressDialog is passed to getApi,
     * the response is parsed to the type from ProfileUserInfoType, and failures go to
     * ProfileErrorListener.
     */
    private void fetchUserInfo(boolean refresh) {
        if (refresh) progressDialog.show();
        String url = SignedUrlBuilder.identity(activity, "/api/User/GetUserInfo");
        Type type = new ProfileUserInfoType(this).getType();
        HttpClientApi.getApi(activity, url, null, type, new ProfileUserInfoCallback(this), new ProfileErrorListener(this), progressDialog);
    }


    /**
     * Scans UserChannelCodes, where 3 marks WeChat, 2 QQ and 4 Weibo; other codes are ignored and
     * repeats change nothing. For example, [2, 4] makes the QQ and Weibo icons active and leaves
     * WeChat plain. A null list leaves all three plain.
     */
    final void refreshBindIcons() {
        if (userInfo != null) {
            List<Integer> states = userInfo.UserChannelCodes;
            boolean bindWeixin = false;// 微信
            boolean bindQq = false;//qq
            boolean bindWeibo = false;//微博
            if (states != null) {
                for (int i = 0; i < states.size(); i++) {
                    int state = states.get(i);
                    if (state == 3) {
                        bindWeixin = true;
                    } else if (state == 2) {
                        bindQq = true;
                    } else if (state == 4) {
                        bindWeibo = true;
                    }
                }
            }


            // Each of the three icons is set in both branches, so an account that is no longer
            // bound goes back to the plain drawable on refresh.
            if (bindQq) {
                bindQqIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.fo_icon_active_qq44));
            } else {
                bindQqIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.fo_icon_qq44));
            }
            if (bindWeixin) {
                bindWeixinIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.fo_icon_active_wechat44));
            } else {
                bindWeixinIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.fo_icon_wechat44));
            }
            if (bindWeibo) {
                bindWeiboIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.fo_icon_active_weibo44));
            } else {
                bindWeiboIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.fo_icon_weibo44));
            }

        }
    }

    /**
     * Starts a channel login with the caller's request code and reports the result to
     * ProfileLoginRefreshCallback.
     */
    public void requestLogin(int requestCode) {
        LoginUtils.loginWithChannel(activity, requestCode, new ProfileLoginRefreshCallback(this));
    }
}
