/*
 * Shows a user's profile page: a zoomable header with name, level, counts, score, location and
 * avatar, a bottom bar for chatting with or following that user, and the user's articles below.
 * onCreate builds the action bar, list header and bottom bar, reads the "score" extra and starts
 * loadUserInfo, which asks for the profile by "user_id" or, failing that, by "user_name". Helper
 * classes such as PersonalUserInfoCallback and the response and error listeners are built with the
 * activity itself, so results come back through them. Articles are paged by loadArticles with
 * lastTimestamp as the cursor, and refreshArticles resets the list and cursor first.
 * onActivityResult applies article deletions and background changes to the shared articles list
 * and header image.
 */
package com.nornetia.fo.dynamic;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.swipeback.lib.SwipeBackHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nornetia.fo.R;
import com.nornetia.fo.chat.ChatMainActivity;
import com.nornetia.fo.community.comment.ArticleListAdapter3;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.editor.DynamicUserBinder;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.main.BaseActionBarFragmentActivity;
import com.nornetia.fo.utils.ImageOptions;
import com.nornetia.fo.utils.StatusBarUtils;
import com.quararex.dna.imageviewer.FoZoomedImageActivity2;
import com.quararex.dna.imageviewer.ImageViewerHelper;
import com.quararex.dna.model2.UserInfo;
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

public class FoPersonalDynamicActivity extends BaseActionBarFragmentActivity
        implements View.OnClickListener {
    /**
     * Request code whose OK result carries a "BackgroundImg" extra; onActivityResult stores it on
     * userInfo and reloads the zoom image.
     */
    public static final int REQUEST_CODE_BACKGROUND = 20;
    /**
     * Request code whose OK result with "operate" equal to 1 removes the article at the returned
     * "position".
     */
    public static final int REQUEST_CODE_DELETE_ARTICLE = 10;
    /**
     * Backing list handed to the adapter; refreshArticles clears it, and onActivityResult removes
     * from it and then calls notifyDataSetChanged.
     */
    List<BaseArticle> articles = new ArrayList<BaseArticle>();
    ArticleListAdapter3 adapter;

    ProfileHolder headerHolder;
    View emptyView;
    private View footerView;
    LinearLayout listContainer;
    PullToZoomAndRefreshListViewEx2 pullToZoomListView;
    public SwipeBackHelper activityHelper;

    /**
     * Profile being shown; null until it loads, and bindUserInfo and updateAttentionButton do
     * nothing while it is null.
     */
    UserInfo userInfo;

    // 评分
    int score = 0;

    // 关注
    private ImageView attentionIcon;
    /**
     * Text and colour are switched by updateAttentionButton according to
     * userInfo.FriendStatusCode.
     */
    private TextView attentionButton;
    private TextView chatButton;

    View headerView;
    LinearLayout followingLayout;
    LinearLayout fansLayout;
    /**
     * Starts hidden in initBottomBar and becomes visible only for a profile other than the
     * logged-in user's.
     */
    View bottomActionBar;

    View placeholderView;
    ImageView zoomImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fo_personal_dynamic_layout);
        initViews();
        // Makes the window background the fully transparent colour 0 and drops the decor view
        // background, so the window draws nothing behind the content.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setBackgroundDrawable(null);
        // Only created here; attach runs in onPostCreate, after onCreate has finished setting up
        // the views.
        this.activityHelper = new SwipeBackHelper(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.activityHelper.attach(this);
    }

    @Override
    public void finish() {
        // Hides the soft keyboard on every path that closes the activity through finish.
        KeyboardUtils.hideKeyboardForActivity(this);
        super.finish();
    }

    /**
     * Outcome of loadUserInfo: onMissing when neither identifier is usable, otherwise the callback
     * goes to both the response and error listeners.
     */
    interface UserInfoCallback {
        void onLoaded(UserInfo userInfo);

        void onMissing();

        void onFailed();
    }

    private void initViews() {
        initActionBar2();
        initContent();
        initBottomBar();

        // Defaults to 0 when absent, and bindUserInfo hides the score views for 0.
        score = getIntent().getIntExtra("score", 0);

        PersonalUserInfoCallback callback = new PersonalUserInfoCallback(this);
        loadUserInfo(callback);
    }

    private void loadUserInfo(UserInfoCallback callback) {
        String requestUrl = null;

        int userId = getIntent().getIntExtra("user_id", -1);
        String userName = getIntent().getStringExtra("user_name");

        // A positive id wins and is appended as a path segment, e.g. id 42 gives
        // ".../GetUserInfo/42"; the name is used only when id is 0 or less and the name is not
        // blank, URI-encoded as a query, e.g. "a b" gives "?UserName=a%20b".
        if (userId > 0) {
            requestUrl = SignedUrlBuilder.identity(activity,
                    "/api/User/GetUserInfo");
            requestUrl += "/" + userId;
        } else if (userName != null && !"".equals(userName.trim())) {
            requestUrl = SignedUrlBuilder.identity(activity,
                    "/api/User/GetUserInfo");
            requestUrl += "?UserName=" + Uri.encode(userName);
        }

        // For example user_id absent (-1) and user_name blank: onMissing runs, and no request is
        // sent and no dialog is shown.
        if (requestUrl == null) {
            callback.onMissing();
            return;
        }

        if (progressDialog != null) {
            progressDialog.show();
        }
        // The reply is parsed into the type from UserInfoTypeToken; progressDialog is handed over
        // too and may be null.
        HttpClientApi.getApi(activity, requestUrl, null,
                new UserInfoTypeToken(this).getType(),
                new UserInfoResponseListener(this, callback),
                new UserInfoErrorListener(this, callback), progressDialog);

    }

    /**
     * Finds the action bar views inside this layout's own container and assigns the base-class
     * fields; each lookup is null-checked, so a layout lacking a view just skips that part.
     */
    private void initActionBar2() {
        View topbar = findViewById(R.id.personal_dynamic_container);
        actionBarRoot = (LinearLayout) topbar
                .findViewById(R.id.base_custom_actionbar_root_ll);
        if (actionBarRoot != null) {
            actionBarLayout = (RelativeLayout) topbar
                    .findViewById(R.id.base_custom_actionbar_rl);
            if (actionBarLayout != null) {
                // 修正Translucent Status Bar带来的间距问题
                if (android.os.Build.VERSION.SDK_INT >= 19) {
                    // The top margin equals the status bar height; below API 19 no margin is
                    // added.
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) actionBarLayout
                            .getLayoutParams();
                    if (lp != null) {
                        lp.setMargins(0, StatusBarUtils.getStatusBarHeight(activity), 0, 0);
                    }
                }
                // The bar starts translucent; updateActionBarTitle switches it later.
                setActionBarTranslucent(true);
            }

            titleView = (TextView) topbar
                    .findViewById(R.id.base_custom_actionbar_title_tv);
            if (titleView != null) {
                titleView.setVisibility(View.VISIBLE);
            }

            leftButton = (ImageView) topbar
                    .findViewById(R.id.base_custom_actionbar_left_iv);
            if (leftButton != null) {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setOnClickListener(new CloseClickListener(this));
            }

            // 隐藏右侧按钮
            rightButton = (ImageView) topbar
                    .findViewById(R.id.base_custom_actionbar_right_iv);
            if (rightButton != null) {
                rightButton.setVisibility(View.GONE);
            }

            // Only looked up; its visibility and text are left as they are.
            rightText = (TextView) topbar
                    .findViewById(R.id.base_custom_actionbar_right_tv);
        }
    }

    private void initContent() {
        initListView();
    }

    /**
     * TargetApi(11) only silences Android lint for API 11 calls in this method.
     */
    @TargetApi(11)
    private void initListView() {

        listContainer = (LinearLayout) findViewById(R.id.ll_list);

        pullToZoomListView = (PullToZoomAndRefreshListViewEx2) findViewById(R.id.base_lv);

        // The zoom view above the list shows the header background: a bundled drawable at first,
        // later the image returned for REQUEST_CODE_BACKGROUND.
        zoomImageView = (ImageView) pullToZoomListView.getZoomView();
        loadZoomImage("drawable://2130837899");

        headerView = pullToZoomListView.getHeaderView();
        // fansLayout is the ll_focus view and followingLayout is ll_fence, each opening its own
        // list through the listener set on it.
        fansLayout = (LinearLayout) headerView.findViewById(R.id.ll_focus);
        followingLayout = (LinearLayout) headerView.findViewById(R.id.ll_fence);
        fansLayout.setOnClickListener(new FansListClickListener(this));
        followingLayout.setOnClickListener(new FollowingListClickListener(this));
        // Header child views are resolved once into the holder that bindUserInfo fills. The pull
        // root then gets PULL_FROM_END, so only a pull past the end of the list fires
        // PullRefreshListener.
        headerHolder = new ProfileHolder(headerView);

        ((PullToRefreshListView) pullToZoomListView.getPullRootView())
                .setOnScrollListener(new ProfileScrollListener(this));
        ((PullToRefreshListView) pullToZoomListView.getPullRootView())
                .setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        ((PullToRefreshListView) pullToZoomListView.getPullRootView())
                .setOnRefreshListener(new PullRefreshListener(this));

        emptyView = LayoutInflater.from(activity).inflate(
                R.layout.fo_personal_empty_view, null);
        TextView emptyTextView = (TextView) emptyView
                .findViewById(R.id.dn_empty_text_tv);
        emptyTextView.setText(activity
                .getString(R.string.dn_empty_personal_article_list));

        // 分页加载
        footerView = LayoutInflater.from(activity).inflate(
                R.layout.global_list_footer_layout, null);
        footerView.setVisibility(View.VISIBLE);

        // The adapter is built over the articles list itself, which the refresh and result code
        // change.
        adapter = new ArticleListAdapter3(activity, articles);

        pullToZoomListView.setAdapter(adapter);
    }

    /**
     * Hides the bottom bar when the shown user is the logged-in user, meaning the stored
     * KEY_USER_ID matches; otherwise it shows the bar with the label and icon for the current
     * follow state.
     */
    final void updateAttentionButton() {
        if (userInfo != null) {
            if (userInfo.UserId == preferences.getInt(
                    LoginUtils.KEY_USER_ID)) {
                bottomActionBar.setVisibility(View.GONE);
            } else {
                bottomActionBar.setVisibility(View.VISIBLE);
                // Any code of 1 or more counts as already followed; onClick uses the same test, so
                // the label and the action always match.
                if (userInfo.FriendStatusCode >= 1) {
                    attentionButton.setText(activity
                            .getString(R.string.status_cancel_attention_label));
                    attentionButton.setTextColor(activity.getResources()
                            .getColor(R.color.dark_grey));
                    attentionIcon.setImageDrawable(getResources().getDrawable(
                            R.drawable.dn_user_home_icon_sub));
                } else {
                    attentionButton.setText(activity
                            .getString(R.string.status_attention_label2));
                    attentionButton.setTextColor(activity.getResources()
                            .getColor(R.color.main_color));
                    attentionIcon.setImageDrawable(getResources().getDrawable(
                            R.drawable.dn_user_home_icon_add));
                }
                // Click listeners are registered only for other users' profiles; onClick
                // dispatches on these two ids.
                findViewById(R.id.ll_chat).setOnClickListener(this);
                findViewById(R.id.ll_attention).setOnClickListener(this);
            }
        }
    }

    private void initBottomBar() {
        bottomActionBar = findViewById(R.id.personal_action_bottom_ll);
        bottomActionBar.setVisibility(View.GONE);
        chatButton = (TextView) findViewById(R.id.chat_btn);
        attentionButton = (TextView) findViewById(R.id.attention_btn);
        attentionIcon = (ImageView) findViewById(R.id.attention_btn_icon);
    }

    @Override
    public View getCurrentFocus() {
        return super.getCurrentFocus();
    }

    /**
     * Does nothing until userInfo is loaded. fansCountText holds fans and followingCountText holds
     * following.
     */
    final void bindUserInfo() {
        // Counts are turned into text with "" + int, e.g. FansCount 0 shows "0".
        if (userInfo != null) {
            // 名称
            headerHolder.userNameText.setText(userInfo.UserName);

            // LV
            headerHolder.levelText.setText("LV: " + userInfo.LevelName);
            // 粉丝数
            headerHolder.fansCountText.setText("" + userInfo.FansCount);
            // 关注数
            headerHolder.followingCountText.setText("" + userInfo.AttentionCount);

            // The score comes from the intent extra, not from userInfo; 0 hides both the score
            // text and the point icon.
            if (score == 0) {
                headerHolder.scoreText.setVisibility(View.GONE);
                headerHolder.pointIcon.setVisibility(View.GONE);
            } else {
                headerHolder.scoreText.setVisibility(View.VISIBLE);
                headerHolder.scoreText.setText("" + score);
                headerHolder.pointIcon.setVisibility(View.VISIBLE);
            }

            // Blank parts are skipped: Province "P" with City "C" gives "P C", Province alone
            // gives "P " with a trailing space, and neither gives the fixed unknown-location text.
            StringBuffer locationBuffer = new StringBuffer();
            if (userInfo.Province != null && !"".equals(userInfo.Province.trim())) {
                locationBuffer.append(userInfo.Province).append(" ");
            }
            if (userInfo.City != null && !"".equals(userInfo.City.trim())) {
                locationBuffer.append(userInfo.City);
            }
            headerHolder.locationText.setVisibility(View.VISIBLE);
            if (locationBuffer.length() > 0) {
                headerHolder.locationText.setText(locationBuffer.toString());
            } else {
                headerHolder.locationText.setText("位置未知");
            }

            DynamicUserBinder.bind(userInfo, headerHolder.avatarLayout);

            headerHolder.avatar.setOnClickListener(new HeadImageClickListener(this));
            // Loads the avatar at quality level 5 from ImageUtils.getQualityFileName; clicking it
            // goes through HeadImageClickListener.
            ImageLoader.getInstance().displayImage(
                    ImageUtils.getQualityFileName(activity,
                            userInfo.HeadImage, 5),
                    headerHolder.avatar,
                    ImageOptions.getIconOptions(),
                    new EmptyImageLoadingListener(this));
        }
    }

    void loadZoomImage(String imageUrl) {
        if (zoomImageView != null) {
            ImageLoader.getInstance().displayImage(imageUrl, zoomImageView, new BackgroundImageLoadListener(this));
        }
    }

    /**
     * Opens FoZoomedImageActivity2 with a one-item URL list and image params built from the avatar
     * view. index starts at the quality level 4 and becomes -1 when the URL is blank (a bundled
     * drawable is then shown) or when no quality file name is returned.
     */
    void openZoomedImage(String imageUrl) {
        int index = 4;

        // Computed from the argument before the blank check below replaces a blank URL.
        String quality = ImageUtils.getQualityFileName(activity, imageUrl, 4);

        if (imageUrl == null || "".equals(imageUrl.trim())) {
            imageUrl = "drawable://2130837869";
            index = -1;
        }

        if (quality == null || "".equals(quality.trim())) {
            index = -1;
        }

        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(imageUrl);

        ImageViewerHelper helper = new ImageViewerHelper();
        Bundle[] params = helper.createImageParams(activity, headerHolder.avatar, imageUrl, index);

        Intent intent = new BuilderIntent(activity, FoZoomedImageActivity2.class)
                .putStringArrayListExtra("img_urls", imageUrls)
                .putExtra("image_params", params);
        activity.startActivity(intent);
    }

    /**
     * Both cases read userInfo, and the listeners for these ids are set only by
     * updateAttentionButton after a profile has loaded.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_chat:
                new BuilderIntent(activity, ChatMainActivity.class).withExtra("user_id",
                        userInfo.UserId).start();
                break;
            case R.id.ll_attention:
                // Already following (code 1 or more) unfollows and otherwise follows; each path
                // passes its own callback class.
                if (userInfo.FriendStatusCode >= 1) {
                    new ArticleNavigator().unfollowUser(activity, userInfo.UserId,
                            new UnfollowCallback(this));
                } else {
                    new ArticleNavigator().followUser(activity, userInfo.UserId,
                            new FollowCallback(this));
                }
                break;
            default:
                break;
        }

    }

    /**
     * true makes the bar translucent with an empty title; false makes it opaque with
     * "<UserName>的主页", and keeps the previous title while userInfo is null.
     */
    public void updateActionBarTitle(boolean show) {
        setActionBarTranslucent(show);

        if (show) {
            titleView.setText("");
        } else {
            if (userInfo != null) {
                titleView.setText(userInfo.UserName + "的主页");
            }
        }

    }

    /**
     * Requests one page of 10 timeline articles; "userId" is sent only once the profile is loaded,
     * and "ts" always carries lastTimestamp.
     */
    final void loadArticles() {
        String requestUrl = SignedUrlBuilder.identity(activity,
                "/api/Articles/User_Timeline");
        requestUrl += "?pageSize=10";
        // Cleared before each request is sent.
        canLoadMore = false;

        Map<String, String> params = new HashMap<String, String>();

        if (userInfo != null) {
            params.put("userId", "" + userInfo.UserId);
        }

        params.put("ts", "" + lastTimestamp);

        HttpClientApi.getApi(activity, requestUrl, params,
                new ArticleListTypeToken(this).getType(),
                new ArticleListResponseListener(this),
                new ArticleListErrorListener(this),
                progressDialog);
    }

    /**
     * Clears the list and resets the cursor to 0 before loading, so the next page fetched is the
     * first; the dialog is skipped while the activity is finishing.
     */
    final void refreshArticles() {
        if (progressDialog != null && !activity.isFinishing()) {
            progressDialog.show();
        }

        articles.clear();
        lastTimestamp = 0;
        loadArticles();
    }

    /**
     * Only RESULT_OK results with matching codes change anything; any other result or a null data
     * intent is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_DELETE_ARTICLE) {
                if (data != null) {
                    int operate = data.getIntExtra("operate", 0);
                    if (operate == 1) {
                        int position = data.getIntExtra("position", -1);
                        // Out-of-range positions are ignored, e.g. 5 articles and position 5
                        // leaves the list unchanged.
                        if (position >= 0 && position < articles.size()) {
                            articles.remove(position);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else if (requestCode == REQUEST_CODE_BACKGROUND) {
                if (data != null) {
                    String backgroundImg = data
                            .getStringExtra("BackgroundImg");
                    // A null or empty value leaves both the stored background and the zoom image
                    // unchanged.
                    if (backgroundImg != null && backgroundImg.length() > 0) {
                        userInfo.BackgroundImg = backgroundImg;
                        loadZoomImage(backgroundImg);
                    }
                }
            }
        }
    }

    /**
     * Paging cursor sent as "ts"; refreshArticles resets it to 0.
     */
    long lastTimestamp = 0;
    public boolean isRefreshing = false;
    public boolean isLoadingMore = false;

    /**
     * Starts true; loadArticles sets it false before each request.
     */
    boolean canLoadMore = true;

    /**
     * 头像区域ViewHolder
     */
    class ProfileHolder {
        ImageView jobBackground;
        ImageView avatar;
        FrameLayout avatarLayout;
        TextView userNameText;
        TextView levelText;
        TextView followingCountText;
        TextView fansCountText;
        TextView locationText;
        TextView scoreText;
        ImageView pointIcon;

        /**
         * Each header view is found once by id; bindUserInfo writes followingCountText from
         * AttentionCount into tv_num_scan and fansCountText from FansCount into tv_num_mark.
         */
        public ProfileHolder(View headerView) {
            jobBackground = (ImageView) headerView
                    .findViewById(R.id.job_bg_iv);
            avatar = (ImageView) headerView.findViewById(R.id.avatar);
            avatarLayout = (FrameLayout) headerView
                    .findViewById(R.id.avatarlayout);
            userNameText = (TextView) headerView
                    .findViewById(R.id.tv_user_name);
            levelText = (TextView) headerView.findViewById(R.id.tv_lv);
            followingCountText = (TextView) headerView
                    .findViewById(R.id.tv_num_scan);
            fansCountText = (TextView) headerView
                    .findViewById(R.id.tv_num_mark);
            locationText = (TextView) headerView
                    .findViewById(R.id.tv_location);

            scoreText = (TextView) headerView.findViewById(R.id.tv_score);
            pointIcon = (ImageView) headerView.findViewById(R.id.iv_point);
        }
    }

}
