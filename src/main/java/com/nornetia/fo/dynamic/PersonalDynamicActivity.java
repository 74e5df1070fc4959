/*
 * Shows a user's personal page: a zoomable cover header, profile details, the user's article
 * timeline and a follow and chat bar. onCreate builds the views and requests the user's info by
 * the id or name in the intent. A UserInfoCallback receives the outcome. updateHeader,
 * updateActionButtons and loadArticles are the package-visible hooks that fill the screen once
 * userInfo is set. Articles accumulate in the shared articles list, paged by the timestamp cursor,
 * and reloadArticles resets that cursor to 0. Follow and unfollow results come back through
 * callbacks, and delete and background changes through onActivityResult; these update userInfo,
 * the list and the matching views.
 */
package com.nornetia.fo.dynamic;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nornetia.fo.R;
import com.nornetia.fo.chat.ChatMainActivity;
import com.nornetia.fo.community.comment.ArticleListAdapter3;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.editor.DynamicUserBinder;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.main.BaseActionBarFragmentActivity;
import com.nornetia.fo.profile.PullToZoomListView;
import com.nornetia.fo.utils.ImageOptions;
import com.nornetia.fo.utils.StatusBarUtils;
import com.quararex.dna.imageviewer.FoZoomedImageActivity2;
import com.quararex.dna.imageviewer.ImageViewerHelper;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.network.ErrorCallback;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.ImageUtils;
import com.quararex.dna.utils.KeyboardUtils;
import com.quararex.dna.utils.LoginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersonalDynamicActivity extends BaseActionBarFragmentActivity implements View.OnClickListener {
    /**
     * Created once in initListView; updateHeader writes every header field through it.
     */
    private HeaderHolder header;
    /**
     * Created in onCreate and attached in onPostCreate, so it must exist before onPostCreate runs.
     */
    public com.swipeback.lib.SwipeBackHelper zoomHelper;
    View headerView;
    /**
     * Null until user info arrives. updateHeader and updateActionButtons return early while it is
     * null, but onClick and the background result assume it is set.
     */
    UserInfo userInfo;
    LinearLayout listContainer;
    PullToZoomListView listView;
    View footerView;
    ArticleListAdapter3 adapter;
    /**
     * The same list instance is handed to the adapter, cleared by reloadArticles and trimmed by
     * delete results.
     */
    List<BaseArticle> articles = new ArrayList<BaseArticle>();
    View emptyView;
    /**
     * Paging cursor sent as ts with each article request; 0 asks for the first page.
     */
    long timestamp = 0;
    private RelativeLayout headerLayout;
    public boolean isFirstLoad = false;
    public boolean isNightMode = false;
    /**
     * Request code whose OK result may remove one article by position.
     */
    public static final int REQUEST_DELETE = 10;

    /**
     * Request code whose OK result carries a new BackgroundImg URL.
     */
    public static final int REQUEST_BACKGROUND = 20;
    /**
     * Taken from the score intent extra; 0 hides the score text and point icon in the header.
     */
    int score = 0;
    /**
     * Cleared when an article request starts.
     */
    boolean loadFinished = true;

    View actionBottomLayout;
    private TextView attentionButton;
    private TextView chatButton;
    private ImageView attentionIcon;
    LinearLayout fansLayout;
    LinearLayout followingLayout;
    View bottomView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fo_personal_dynamic_layout);
        initViews();
        // Clears the window and decor backgrounds so nothing is drawn behind the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getWindow().getDecorView().setBackgroundDrawable(null);
        // Created after the views are built so onPostCreate can attach it.
        zoomHelper = new com.swipeback.lib.SwipeBackHelper(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Relies on the helper made in onCreate; if it were null this call would throw.
        zoomHelper.attach(this);
    }

    @Override
    public void finish() {
        // Hides the keyboard on every finish, including back presses, since the default back
        // handling calls finish.
        KeyboardUtils.hideKeyboardForActivity(this);
        super.finish();
    }

    private void initViews() {
        initActionBar3();
        initContent();
        initBottomBar();
        // Read before the user info request is sent, so the value is in place when the
        // asynchronous result fills the header.
        score = getIntent().getIntExtra("score", 0);
        loadUserInfo(new UserInfoLoadCallback(PersonalDynamicActivity.this));
    }
    
    /**
     * Builds the GetUserInfo URL from the intent. A positive user_id wins and is added as a path
     * segment; otherwise a non-blank user_name is URL-encoded into a UserName query. With neither,
     * onMissing runs and nothing is sent: for example, user_id -1 with user_name "  " goes to
     * onMissing.
     */
    private void loadUserInfo(UserInfoCallback callback) {
        int userId = getIntent().getIntExtra("user_id", -1);
        String userName = getIntent().getStringExtra("user_name");
        String url = null;
        if (userId > 0) {
            url = SignedUrlBuilder.identity(activity,
                    "/api/User/GetUserInfo") + "/" + userId;
        } else if (userName != null && !"".equals(userName.trim())) {
            url = SignedUrlBuilder.identity(activity,
                    "/api/User/GetUserInfo") + "?UserName=" + Uri.encode(userName);
        }

        if (url == null) {
            callback.onMissing();
            return;
        }

        // The dialog is shown only when a request is actually sent.
        if (this.progressDialog != null) {
            this.progressDialog.show();
        }

        com.android.volley.Response.Listener<BaseModel<UserInfo>> listener = new UserInfoResponseListener2(this, callback);
        ErrorCallback errorCallback = new UserInfoErrorListener2(PersonalDynamicActivity.this, callback);
        Map<String, String> params = null;
        // Params stay null because the user id or name is already in the URL. The type token lets
        // the client parse the response as BaseModel<UserInfo>.
        HttpClientApi.getApi(activity, url, params, new UserInfoTypeToken2(this).getType(), listener, errorCallback, this.progressDialog);
    }

    /**
     * Binds the custom action bar views found inside this screen's content layout. Each lookup is
     * null-checked, so a layout lacking a view just skips that step.
     */
    private void initActionBar3() {
        View rootView = findViewById(R.id.personal_dynamic_container);
        actionBarRoot = (LinearLayout) rootView.findViewById(R.id.base_custom_actionbar_root_ll);
        if (actionBarRoot != null) {
            actionBarLayout = (RelativeLayout) rootView.findViewById(R.id.base_custom_actionbar_rl);
            if (actionBarLayout != null) {
                // On KitKat and later the bar gets a top margin equal to the status bar height, so
                // its contents start below the status bar.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) actionBarLayout.getLayoutParams();
                    if (params != null) {
                        params.setMargins(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);
                    }
                }
                // Starts translucent; updateTitle changes this later.
                setActionBarTranslucent(true);
            }

            titleView = (TextView) rootView.findViewById(R.id.base_custom_actionbar_title_tv);
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }
            leftButton = (ImageView) rootView.findViewById(R.id.base_custom_actionbar_left_iv);
            if (leftButton != null) {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setOnClickListener(new CloseActivityClickListener(PersonalDynamicActivity.this));
            }

            rightButton = (ImageView) rootView.findViewById(R.id.base_custom_actionbar_right_iv);
            if (rightButton != null) {
                rightButton.setVisibility(View.GONE);
            }

            rightText = (TextView) rootView.findViewById(R.id.base_custom_actionbar_right_tv);
        }
    }

    private void initContent() {
        initListView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void initListView() {
        listContainer = (LinearLayout)findViewById(R.id.ll_list);
        listView = (PullToZoomListView) findViewById(R.id.base_lv);

        // 封面
        loadBackground("drawable://2130837899");

        // 列表顶部
        headerView = listView.getInfoViewHeader();
        headerLayout = (RelativeLayout) headerView.findViewById(R.id.personal_dynamic_header);
        fansLayout = (LinearLayout) headerView.findViewById(R.id.ll_focus);
        followingLayout = (LinearLayout) headerView.findViewById(R.id.ll_fence);
        fansLayout.setOnClickListener(new FriendListSource3ClickListener(PersonalDynamicActivity.this));
        followingLayout.setOnClickListener(new FriendListSource2ClickListener(PersonalDynamicActivity.this));

        // Must follow the headerView lookup, since the holder finds all its views inside it.
        header = new HeaderHolder(headerView);

        listView.setOnScrollListener(new FriendListScrollListener(PersonalDynamicActivity.this));

        // 列表为空时的提示
        emptyView = LayoutInflater.from(activity)
                .inflate(R.layout.fo_personal_empty_view, null);
        TextView emptyTV = (TextView) emptyView.findViewById(R.id.dn_empty_text_tv);
        emptyTV.setText(activity.getString(R.string.dn_empty_personal_article_list));

        // 加载更多
        footerView = LayoutInflater.from(activity).inflate(
                R.layout.global_list_footer_layout, null);
        footerView.setVisibility(View.VISIBLE);
        // The footer is added before setAdapter, because older ListView versions accept header and
        // footer views only before an adapter is set.
        listView.addFooterView(footerView);

        // The adapter shares the articles list, so in-place changes show after
        // notifyDataSetChanged.
        adapter = new ArticleListAdapter3(activity, articles);
        listView.setAdapter(adapter);
    }

    @Override
    public View getCurrentFocus() {
        return super.getCurrentFocus();
    }

    private void initBottomBar() {
        // 底部操作条
        actionBottomLayout = findViewById(R.id.personal_action_bottom_ll);
        chatButton = (TextView) findViewById(R.id.chat_btn);
        attentionButton = (TextView) findViewById(R.id.attention_btn);
        attentionIcon = (ImageView) findViewById(R.id.attention_btn_icon);
    }

    /**
     * Fills the header from userInfo and does nothing while it is null. A score of 0 hides the
     * score row. The location joins a non-blank Province and City with a space: Province "A" with
     * City "B" gives "A B", Province alone leaves a trailing space, and neither gives a fixed
     * placeholder text.
     */
    final void updateHeader() {
        if (userInfo == null) {
            return;
        }
        header.nameText.setText(userInfo.UserName);
        header.levelText.setText("LV: " + userInfo.LevelName);
        header.fansCountText.setText("" + userInfo.FansCount);
        header.followingCountText.setText("" + userInfo.AttentionCount);
        if (score == 0) {
            header.scoreText.setVisibility(View.GONE);
            header.pointIcon.setVisibility(View.GONE);
        } else {
            header.scoreText.setVisibility(View.VISIBLE);
            header.scoreText.setText("" + score);
            header.pointIcon.setVisibility(View.VISIBLE);
        }

        StringBuffer locationInfo = new StringBuffer();
        if (userInfo.Province != null && !"".equals(userInfo.Province.trim())) {
            locationInfo.append(userInfo.Province).append(" ");
        }
        if (userInfo.City != null && !"".equals(userInfo.City.trim())) {
            locationInfo.append(userInfo.City);
        }
        header.locationText.setVisibility(View.VISIBLE);
        if (locationInfo.length() > 0) {
            header.locationText.setText(locationInfo.toString());
        } else {
            header.locationText.setText("位置未知");
        }
        DynamicUserBinder
                .bind(userInfo, header.avatarLayout);

        // 头像
        header.avatar.setOnClickListener(new HeadImageClickListener3(PersonalDynamicActivity.this));
        // The avatar URL comes from ImageUtils.getQualityFileName with level 5; the loader fills
        // header.avatar asynchronously.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(
                ImageUtils.getQualityFileName(activity, userInfo.HeadImage,
                        5), header.avatar,
                ImageOptions.getIconOptions(),
                new NoopBackgroundImgLoadListener(PersonalDynamicActivity.this));

    }

    /**
     * Loads the given URI into the list's zoomable header image. It does nothing while listView is
     * null.
     */
    private void loadBackground(String background) {
        if (listView != null) {
            com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(background, listView.getHeaderView(), new HeaderImgLoadListener(PersonalDynamicActivity.this));
        }
    }

    /**
     * 加载并显示大图
     * @param url
     */
    private void showBackgroundImage(String url) {
        // qualityL starts at 4 and becomes -1 when either the URL or its quality variant is blank.
        // A blank URL is also replaced by a bundled drawable URI, while qualityUrl is computed
        // from the original value.
        int qualityL = 4;
        String qualityUrl = ImageUtils.getQualityFileName(activity, url, 4);
        if (url == null || "".equals(url.trim())) {
            qualityL = -1;
            url = "drawable://2130837869";
        }
        if (qualityUrl == null || "".equals(qualityUrl.trim())) {
            qualityL = -1;
        }
        List<String> imgs = new ArrayList<String>();
        imgs.add(url);
        Bundle[] imageParams = new ImageViewerHelper().buildBundles(activity,
                header.avatar, url, qualityL);
        // The cast to ArrayList holds because imgs was created as an ArrayList.
        Intent intent = new BuilderIntent(activity,
                FoZoomedImageActivity2.class).putStringArrayListExtra(
                "img_urls", (ArrayList<String>) imgs).putExtra(
                "image_params", imageParams);
        activity.startActivity(intent);
    }

    /**
     * Hides the bottom bar when the viewed user's UserId equals the stored KEY_USER_ID, meaning
     * the logged-in user's own page. Otherwise it shows unfollow styling when FriendStatusCode is
     * 1 or more and follow styling for anything lower.
     */
    final void updateActionButtons() {
        if (userInfo == null) {
            return;
        }
        if (userInfo.UserId == this.prefs.getLong(LoginUtils.KEY_USER_ID)) {
            actionBottomLayout.setVisibility(View.GONE);
        } else {
            actionBottomLayout.setVisibility(View.VISIBLE);
            if (userInfo.FriendStatusCode >= 1) {
                attentionButton.setText(activity
                        .getString(R.string.status_cancel_attention_label));
                attentionButton.setTextColor(activity.getResources().getColor(R.color.dark_grey));
                attentionIcon.setImageDrawable(getResources().getDrawable(R.drawable.dn_user_home_icon_sub));
            } else {
                attentionButton.setText(activity
                        .getString(R.string.status_attention_label2));
                attentionButton.setTextColor(activity.getResources().getColor(R.color.main_color));
                attentionIcon.setImageDrawable(getResources().getDrawable(R.drawable.dn_user_home_icon_add));
            }
            // Click handlers are wired only on another user's page, so on one's own page the
            // hidden buttons get none.
            chatButton.setOnClickListener(this);
            this.findViewById(R.id.ll_attention).setOnClickListener(this);
        }
    }

    /**
     * In dynamic mode the bar is translucent and the title empty. Otherwise the title is the user
     * name plus a fixed suffix, and it is left unchanged while userInfo is null.
     */
    public void updateTitle(boolean dynamicMode) {
        setActionBarTranslucent(dynamicMode);
        if (dynamicMode) {
            titleView.setText("");
        } else {
            if (userInfo != null) {
                titleView.setText(userInfo.UserName + "的主页");
            }
        }
    }

    /**
     * Requests up to 10 timeline articles for userInfo's UserId, sending the current timestamp as
     * ts, and hands the results to the listeners passed here. Without userInfo no userId is sent.
     * Each call repeats the same page unless the cursor has moved on in between.
     */
    final void loadArticles() {
        String attentionUrl = SignedUrlBuilder
                .identity(activity, "/api/Articles/User_Timeline") + "?pageSize=10";
        // Marks a page request as in flight.
        loadFinished = false;
        Map<String, String> params = new HashMap<String, String>();
        if (userInfo != null) {
            params.put("userId", "" + userInfo.UserId);
        }
        params.put("ts", "" + timestamp);
        HttpClientApi.getApi(activity,
                attentionUrl, params, new ArticleListTypeToken2(this).getType(),
                new ArticleListResponseListener2(this), new ArticleListErrorListener2(this), progressDialog);
    }

    /**
     * Starts again from the first page by clearing the list and resetting the cursor to 0 before
     * requesting. The dialog is skipped when the activity is finishing, since showing a dialog on
     * a finishing activity can fail.
     */
    final void reloadArticles() {
        if (this.progressDialog != null && !activity.isFinishing()) {
            this.progressDialog.show();
        }
        this.articles.clear();
        this.timestamp = 0;
        loadArticles();
    }

    /**
     * Follow toggles on FriendStatusCode: 1 or more sends an unfollow, anything lower a follow,
     * and the matching callback receives the server result. Both branches need userInfo, and
     * updateActionButtons wires these clicks only after it is set.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_attention:
                if (userInfo.FriendStatusCode >= 1) {
                    new ArticleNavigator().unfollowUser(activity,
                            userInfo.UserId, new FriendStatusResetCallback(PersonalDynamicActivity.this));
                } else {
                    new ArticleNavigator().followUser(activity, userInfo.UserId,
                            new FriendStatusIncrementCallback(PersonalDynamicActivity.this));
                }
                break;
            case R.id.chat_btn:
                new BuilderIntent(activity, ChatMainActivity.class).a(
                        "user_id", this.userInfo.UserId).a();
                break;
        }
    }

    /**
     * Only RESULT_OK results are acted on. A delete result with operate 1 removes the article at
     * position only if it is in range; position 3 with 3 articles is ignored. A background result
     * with a non-empty URL is stored on userInfo and loaded as the cover.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_DELETE) {
                if (data != null) {
                    if (data.getIntExtra("operate", 0) == 1) {
                        int position = data.getIntExtra("position", -1);
                        if (position >= 0 && position < articles.size()) {
                            articles.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (requestCode == REQUEST_BACKGROUND) {
                if (data != null) {
                    String imageUrl = data.getStringExtra("BackgroundImg");
                    if (imageUrl != null && imageUrl.length() > 0) {
                        userInfo.BackgroundImg = imageUrl;
                        loadBackground(imageUrl);
                    }
                }
            }
        }
    }

    /**
     * Holds the header's views, each found once by id. followingCountText maps to tv_num_scan and
     * fansCountText to tv_num_mark.
     */
    class HeaderHolder {
        ImageView jobBackground;
        ImageView avatar;
        TextView nameText;
        TextView scoreText;
        TextView fansCountText;
        TextView followingCountText;
        TextView locationText;
        TextView levelText;
        FrameLayout avatarLayout;
        ImageView pointIcon;

        public HeaderHolder(View rootView) {
            this.jobBackground = (ImageView) rootView.findViewById(R.id.job_bg_iv);
            this.avatar = (ImageView) rootView.findViewById(R.id.avatar);
            this.avatarLayout = (FrameLayout) rootView
                    .findViewById(R.id.avatarlayout);
            this.nameText = (TextView) rootView
                    .findViewById(R.id.tv_user_name);
            this.levelText = (TextView) rootView.findViewById(R.id.tv_lv);
            this.followingCountText = (TextView) rootView.findViewById(R.id.tv_num_scan);
            this.fansCountText = (TextView) rootView.findViewById(R.id.tv_num_mark);
            this.locationText = (TextView) rootView.findViewById(R.id.tv_location);
            this.scoreText = (TextView) rootView.findViewById(R.id.tv_score);
            this.pointIcon = (ImageView) rootView.findViewById(R.id.iv_point);
        }
    }

    /**
     * Receives the outcome of loadUserInfo. onMissing runs directly when the intent has neither a
     * usable id nor a name. onLoaded gets the parsed user, and onFailed is left to the request's
     * error path.
     */
    interface UserInfoCallback {
        void onMissing();

        void onLoaded(UserInfo user);

        void onFailed();
    }

}
