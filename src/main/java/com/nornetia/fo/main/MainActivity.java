package com.nornetia.fo.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.nornetia.fo.R;
import com.nornetia.fo.chat.db.ChatDataTask;
import com.nornetia.fo.chat.db.GlobalMessageListener;
import com.nornetia.fo.community.CommunityMainFragment;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.message.MessageMainFragment;
import com.nornetia.fo.message.model.MessageCountModel;
import com.nornetia.fo.profile.OfflineNoticeActivity;
import com.nornetia.fo.profile.ProfileFragment;
import com.nornetia.fo.profile.Refreshable;
import com.nornetia.fo.select.ArticleSelectFragment;
import com.nornetia.fo.shop.ShopFragment;
import com.nornetia.fo.utils.GuideStep;
import com.nornetia.fo.utils.GuideStep.GuideTarget;
import com.nornetia.fo.utils.UserGuide;
import com.quararex.common.emoji.widget.CustomRadioButton;
import com.nornetia.fo.widgets.NestRadioGroup;
import com.quararex.common.emoji.b.EmojiManager;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.main.FragmentTabAdapter;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utility.BuilderIntent;
import com.quararex.dna.utils.AppInfoUtils;
import com.quararex.dna.utils.DeviceAppInfo;
import com.quararex.dna.utils.DeviceUtils2;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.ToastUtils;
import com.quararex.dna.widgets.LoadingDialog;
import com.quararex.dna.widgets.NoScrollViewPager;
import com.quararex.ptsdk.api.GHPSDKApi;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Hosts the five tab fragments in a non-swiping pager, routes launch and push intents to a tab or
 * screen, and runs the press-back-twice exit.
 */
public class MainActivity extends SherlockFragmentActivity implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * 3 * 60 * 1000 = 180000 ms, three minutes. startTimer uses it as both the first delay and the
     * period.
     */
    public static final int TIMER_INTERVAL_MS = 3 * 60 * 1000;

    /**
     * Static, so it is shared across instances. While true, the next back press closes the app
     * instead of showing the tip again.
     */
    static Boolean exitArmed = false;
    /**
     * False only between onStart and onStop. The back-key exit path also sets it to true.
     */
    public static boolean isStopped = true;

    Activity activity;

    public View shopTabContainer;

    public CustomRadioButton communityTab;
    public CustomRadioButton homeTab;
    public CustomRadioButton messageTab;
    public CustomRadioButton profileTab;

    final String logTag = MainActivity.class.getSimpleName();

    private NestRadioGroup bottomTabGroup;

    protected ActionBar actionBar;
    protected Button titleLeftButton;
    protected Button titleRightButton;
    public TextView titleText;

    LoadingDialog loadingDialog;

    NoScrollViewPager viewPager;
    private FragmentTabAdapter pagerAdapter;

    private TextView point1Indicator;
    private TextView point2Indicator;
    TextView point3Indicator;
    private TextView point4Indicator;
    private TextView point5Indicator;

    public Timer refreshTimer;
    private GlobalMessageListener chatManager;
    /**
     * -1 means no pending launch target. handleLaunchIntent consumes this value once and then
     * resets it.
     */
    private int beginModuleId = -1;
    private String contentTypeCode;
    private int articleId = -1;
    CacheStore cacheStore;
    private static Timer exitTimer = null;
    private long exitDelayMs = 2000;

    CommunityMainFragment communityFragment;
    MessageMainFragment messageFragment;
    ShopFragment shopFragment;
    ProfileFragment profileFragment;
    ArticleSelectFragment boardSelectFragment;
    boolean isShowGame;
    Refreshable currentProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dn_main_layout);
        activity = this;
        loadingDialog = new LoadingDialog(this);
        cacheStore = CacheStore.getInstance(this);

        bindViews();

        setupUmeng();// 初始化友盟

        initPush();

        // The order of fragments.add fixes the pager indexes: 0 board select, 1 community, 2
        // message, 3 shop, 4 profile. onKeyUp relies on the shop page being index 3.
        boardSelectFragment = ArticleSelectFragment.newInstance(1);
        communityFragment = CommunityMainFragment.newInstance(2);
        messageFragment = MessageMainFragment.newInstance(3);
        shopFragment = ShopFragment.create(4);
        profileFragment = ProfileFragment.newInstance(5);
        currentProfile = profileFragment;
        fragments.add(boardSelectFragment);
        fragments.add(communityFragment);
        fragments.add(messageFragment);
        fragments.add(shopFragment);
        fragments.add(profileFragment);

        // fragments and fragmentTitles are declared further down, but field initializers run at
        // construction, so both lists exist here.
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager(), fragments, fragmentTitles);

        viewPager.setAdapter(pagerAdapter);
        // With five pages, a limit of 4 keeps every fragment alive, so switching tabs never
        // recreates one.
        viewPager.setOffscreenPageLimit(4);

        EmojiManager.preloadEmojis(activity);
        // 上传设备信息
        uploadDeviceInfo();
        // 获取未读聊天
        loadUnreadChat();
        chatManager = GlobalMessageListener.getInstance(this);
        chatManager.register();
        // Extras are only stored here. They are acted on in onStart, after views and fragments are
        // set up.
        Intent intent = getIntent();
        if (intent != null) {
            beginModuleId = intent.getIntExtra("app_moduleId", -1);
            contentTypeCode = intent.getStringExtra("content_typecode");
            articleId = intent.getIntExtra("article_Id", -1);
            String messageId = intent.getStringExtra("messageId");
            ToastUtils.log(logTag, "onStart: " + "messageId:" + messageId);
        }
        ToastUtils.log(logTag, "onStart: " + " beginModuleId:" + beginModuleId);

        // Registered once here. It must be unregistered exactly once, either in onDestroy or on
        // the back-key exit.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.nornetia.fo.ACTION_LOGIN_STATUS_CHANGED");
        filter.addAction("com.nornetia.fo.ACTION_MESSAGE_STATUS_CHANGED");
        filter.addAction("com.nornetia.fo.HAS_GLOBAL_MSG");
        activity.registerReceiver(loginReceiver, filter);

        String url = SignedUrlBuilder.identity(activity, "/api/User/ShowModule");
        HttpClientApi.getApi(activity, url, null, new HashMapModelToken(this).getType(), new FeatureFlagsCallback(this),
                null, null);
    }

    /**
     * Dispatches on contentTypeCode. "3" opens the offline notice, but only when logged in. "1"
     * checks the message tab for module ids 2001, 2003, 2005, 2006 or 2007, and the profile tab
     * for 4000. "4" opens articleId. Any other code, including null, does nothing.
     */
    private void handleLaunchIntent() {

        if ("3".equals(contentTypeCode)) {
            if (LoginUtils.isLoggedIn(activity)) {
                Intent toOfflineNotice = new BuilderIntent(activity, OfflineNoticeActivity.class);
                toOfflineNotice.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(toOfflineNotice);
            }
        } else if ("1".equals(contentTypeCode)) {
            Intent toMessageCenter = new Intent();
            if (2001 == beginModuleId) {
                bottomTabGroup.check(R.id.tab_message_rb);
            } else if (2007 == beginModuleId) {
                bottomTabGroup.check(R.id.tab_message_rb);
            } else if (2003 == beginModuleId) {
                bottomTabGroup.check(R.id.tab_message_rb);
            } else if (2006 == beginModuleId) {
                bottomTabGroup.check(R.id.tab_message_rb);
            } else if (2005 == beginModuleId) {
                bottomTabGroup.check(R.id.tab_message_rb);
            } else if (4000 == beginModuleId) {
                bottomTabGroup.check(R.id.tab_profile_rb);
            }
        } else if ("4".equals(contentTypeCode)) {
            ArticleNavigator.loadArticle(activity, articleId);
        }
        // Cleared so that a later onStart, such as returning from the background, does not repeat
        // the same navigation.
        beginModuleId = -1;
        articleId = -1;
        contentTypeCode = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        ToastUtils.log(logTag, "onStart");
        isStopped = false;
        // This runs on every start. Because the fields are reset after use, only a fresh intent
        // causes navigation.
        handleLaunchIntent();
    }

    @Override
    protected void onResume() {
        ToastUtils.log(logTag, "onResume");
        super.onResume();
        MobclickAgent.onResume(activity);
        cn.jpush.android.api.JPushInterface.onResume(activity);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ToastUtils.log(logTag, "onPause");
        MobclickAgent.onPause(activity);
        cn.jpush.android.api.JPushInterface.onPause(activity);
        // Nothing in onResume restarts the refresh timer. It stays off until startTimer is called
        // again.
        stopTimer();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ToastUtils.log(logTag, "onStop");
        isStopped = true;
    }

    @Override
    protected void onDestroy() {
        ToastUtils.log(logTag, "onDestroy");
        // Unregistered before super.onDestroy, matching the registration in onCreate.
        chatManager.unregister();
        activity.unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    BroadcastReceiver loginReceiver = new LoginStatusReceiver(this);

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ToastUtils.log(logTag, "onNewIntent");
        if (intent != null) {
            beginModuleId = intent.getIntExtra("app_moduleId", -1);
            contentTypeCode = intent.getStringExtra("content_typecode");
            articleId = intent.getIntExtra("article_Id", -1);
        }
        ToastUtils.log(logTag, "onNewIntent:" + "1 beginModuleId:" + beginModuleId);
        // Handled here rather than waiting for onStart. The fields are then reset, so the onStart
        // that may follow does nothing more.
        handleLaunchIntent();
        chatManager.register();
    }

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        // Returning false suppresses the options panel for every feature.
        return false;
    }

    private void bindViews() {
        viewPager = (NoScrollViewPager) findViewById(R.id.global_viewpager);
        viewPager.setOnPageChangeListener(new PageChangeListener(this));

        point1Indicator = (TextView) findViewById(R.id.point1);
        point2Indicator = (TextView) findViewById(R.id.point2);
        point3Indicator = (TextView) findViewById(R.id.point3);
        point4Indicator = (TextView) findViewById(R.id.point4);

        bottomTabGroup = (NestRadioGroup) findViewById(R.id.tab_bottom_rg);
        bottomTabGroup.setOnCheckedChangeListener(new TabCheckedChangeListener(this));

        homeTab = (CustomRadioButton) findViewById(R.id.tab_home_rb);
        communityTab = (CustomRadioButton) findViewById(R.id.tab_community_rb);
        messageTab = (CustomRadioButton) findViewById(R.id.tab_message_rb);
        profileTab = (CustomRadioButton) findViewById(R.id.tab_profile_rb);
        profileTab.getViewTreeObserver().addOnPreDrawListener(new PreDrawRemover(this));
        shopTabContainer = findViewById(R.id.tab_shop_rl);
        shopTabContainer.setVisibility(View.VISIBLE);

    }

    @Override
    public void onClick(View v) {

    }

    protected void setupActionBar() {
        actionBar = getSupportActionBar();
        actionBar.setCustomView(R.layout.main_custom_title_bar);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(false);
        if (Build.VERSION.SDK_INT >= 19) {
            // Color.argb(0, 0, 0, 0) is fully transparent. Older versions get the solid
            // action_bar_bg color instead.
            actionBar.setBackgroundDrawable(new PaintDrawable(Color.argb(0, 0, 0, 0)));
        } else {
            actionBar.setBackgroundDrawable(new PaintDrawable(
                    activity.getResources().getColor(R.color.action_bar_bg)));
        }
    }

    private void setupUmeng() {

        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UpdateListener(this));
        UmengUpdateAgent.update(activity);
        UmengUpdateAgent.setAppkey(AppInfoUtils.getMetaData(activity, "UMENG_APPKEY"));
        UmengUpdateAgent.setChannel(DeviceAppInfo.getChannel(this));

        MobclickAgent.setDebugMode(false);
        AnalyticsConfig.setChannel(DeviceAppInfo.getChannel(this));
        // Automatic activity duration tracking is off. onResume and onPause still report to
        // MobclickAgent directly.
        MobclickAgent.openActivityDurationTrack(false);

        MobclickAgent.updateOnlineConfig(this);
    }

    private void setupPlaceholder() {
    }

    private void initPush() {
        cn.jpush.android.api.JPushInterface.setAlias(activity, DeviceUtils2.getUniqueId(activity), new AliasCallback(this));
        String jid = cn.jpush.android.api.JPushInterface.getRegistrationID(activity);
        String udid = cn.jpush.android.api.JPushInterface.getUdid(activity);
        ToastUtils.log(logTag, "jid:" + jid + ",udid:" + udid);
        // A blank or whitespace-only id is stored as null.
        if (jid == null || jid.trim().equals("")) {
            jid = null;
        }
        // initPush runs before uploadDeviceInfo in onCreate, so the jId read there is this value.
        cacheStore.putString("jId", jid);

    }

    private void destroySdk() {
        GHPSDKApi.destory(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {

        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // the shop page may consume the back key itself
            if (viewPager.getCurrentItem() == 3 && shopFragment.onBackKey(keyCode, event)) {
                return result;
            }
            // first back press arms the exit; a second one within exitDelayMs closes the app
            if (!exitArmed) {
                exitArmed = true;
                if (exitTimer != null)
                    exitTimer.cancel();
                exitTimer = new Timer();
                ResetFlagTask resetTask = new ResetFlagTask(this);
                ToastUtils.show(this, R.string.exit_tips);
                // With exitDelayMs = 2000, the second back press must come within two seconds.
                exitTimer.schedule(resetTask, exitDelayMs);
            } else {
                // unregisterReceiver throws IllegalArgumentException when the receiver is not
                // registered, so the exit path continues anyway.
                try {
                    activity.unregisterReceiver(loginReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Cleanup is done here because System.exit ends the process, and onDestroy is not
                // guaranteed to run first.
                chatManager.unregister();
                isStopped = true;
                ToastUtils.log(logTag, "应用已关闭");
                finish();
                System.exit(0);
            }
        } else {
            return super.onKeyUp(keyCode, event);
        }

        return result;
    }

    public View getBottomTabView() {
        return bottomTabGroup;
    }

    /**
     * Can be called repeatedly. refreshTimer is null after the first call.
     */
    public void stopTimer() {
        ToastUtils.log(logTag, "timer stoped");
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    public void startTimer() {
        // A cancelled Timer cannot be scheduled again, so a new one is always created. At most one
        // runs at a time.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        refreshTimer = new Timer();
        RefreshTimerTask task = new RefreshTimerTask(this);
        // The first run comes after three minutes, not immediately, and then every three minutes.
        refreshTimer.schedule(task, TIMER_INTERVAL_MS, TIMER_INTERVAL_MS);
    }

    final void fetchMessageCount() {

        String url = SignedUrlBuilder.identity(activity, "/api/Message/GetMessageCount");
        HttpClientApi.getApi(activity, url, null, MessageCountModel.class, new MessageCountCallback(this),
                new BootImgErrorListener(
                        this), null);
    }

    final void loadUnreadChat() {
        // When logged out, the unread chat indicator is hidden without querying anything.
        if (!LoginUtils.isLoggedIn(activity)) {
            point3Indicator.setVisibility(View.GONE);
        } else {
            new ChatDataTask(activity, 20, new UnreadCountCallback(this)).execute();
        }
    }

    private void uploadDeviceInfo() {
        String jId = null;
        String gId = null;
        if (cacheStore != null) {
            jId = cacheStore.getString("jId");
            gId = cacheStore.getString("gId");
        }
        final String uuid = DeviceUtils2.getUniqueId(activity);
        String apiUrl = HttpClientApi.apiUrl("/api/User/UpdateDevice");

        String url = SignedUrlBuilder.identity(activity, apiUrl);

        JSONObject body = new JSONObject();
        try {
            // org.json's put with a null value removes the key, so a missing jId or gId is left
            // out of the body rather than sent as null.
            body.put("uuid", uuid);
            body.put("jId", jId);
            body.put("gId", gId);

        } catch (Exception e) {
            e.printStackTrace();
        }
        final Type type = new ObjectModelToken(this).getType();
        HttpClientApi.postRaw(activity, url, body.toString(), type, new ObjectModelCallback(this),
                new ErrorCallbackHolder(
                        this), null);
    }

    public void updateArticleCategories(boolean force) {
        // The stored timestamp plus 86400000 ms, which is 24 hours. For example, a value stored at
        // 1,000,000 allows the next refresh from 87,400,000.
        final long lastUpdate = cacheStore.getLong("LAST_UPDATE_BASE_ARTICLE_CATEGORY_KEY")
                + 86400000L;
        final long now = System.currentTimeMillis();
        // refresh at most once a day unless forced
        if (force || now >= lastUpdate) {
            int version = 0;
            BaseArticleCategoryList articleCategoryList = BaseArticleCategoryList.getArticleCategoryList(
                    activity,
                    "BASE_ARTICLE_CATEGORY");
            if (articleCategoryList != null) {
                // Version stays 0 when no list is cached.
                version = articleCategoryList.Version;
            }

            String url = SignedUrlBuilder.identity(activity, "/api/Articles/ArticleCategories")
                    + "?Version="
                    + version;

            Type type = new BaseCategoryTypeToken(this).getType();
            // now is captured before the request and handed to the callback.
            HttpClientApi.getApi(activity, url, null, type, new BaseCategoryCallback(this, now), null, null);
        }
    }

    public void updateTreasureCategories(boolean force) {
        final long lastUpdate = cacheStore
                .getLong("LAST_UPDATE_TREASURE_ARTICLE_CATEGORY_KEY") + 86400000L;
        final long now = System.currentTimeMillis();
        // refresh at most once a day unless forced
        if (force || now >= lastUpdate) {
            int version = 0;
            BaseArticleCategoryList articleCategoryList = BaseArticleCategoryList.getArticleCategoryList(
                    activity,
                    "TREASURE_ARTICLE_CATEGORY");
            if (articleCategoryList != null) {
                version = articleCategoryList.Version;
            }

            String url = SignedUrlBuilder.identity(activity, "/api/Articles/TreasureCategories")
                    + "?Version=0";
            Type type = new TreasureCategoryTypeToken(this).getType();
            HttpClientApi.getApi(activity, url, null, type, new TreasureCategoryCallback(this, now),
                    null, null);
        }
    }

    /**
     * These are initialized at construction, before onCreate fills fragments.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();
    private List<String> fragmentTitles = new ArrayList<String>();
    private UserGuide guideHelper = new UserGuide("首页引导");

    /**
     * -1 means no tab has been selected yet.
     */
    int lastSelectedTab = -1;

    void checkUserGuide() {
        // The guide shows on every call until "user_guide_main" is true. resetUserGuideFlags sets
        // it back to false.
        boolean finished = cacheStore.getBoolean("user_guide_main");
        if (finished) {
            return;
        }
        showUserGuide();
    }

    boolean isShowShopping;

    private void showUserGuide() {
        List<GuideStep> guideSteps = new ArrayList<GuideStep>();
        GuideStep guideStep1 = new GuideStep();
        guideStep1.name = "首页-登录";
        List<GuideTarget> guideTargets1 = new ArrayList<GuideTarget>();
        guideStep1.targets = guideTargets1;
        View targetView1 = profileTab;
        GuideTarget target1 = new GuideTarget();
        target1.name = "首页登录";
        target1.view = targetView1;
        target1.highlight = true;
        target1.highlightRes = R.drawable.dn_user_guide_circle;
        target1.showTip = true;
        target1.tipRes = R.drawable.dn_user_guide_main_login_text;
        target1.tipScale = 1.0f;
        target1.tipFlags = 256;
        guideTargets1.add(target1);
        guideSteps.add(guideStep1);

        GuideStep guideStep2 = new GuideStep();
        guideStep2.name = "首页-选择板块-发帖";
        List<GuideTarget> guideTargets2 = new ArrayList<GuideTarget>();
        guideStep2.targets = guideTargets2;

        View targetView2 = boardSelectFragment.chooseCategoryView;
        GuideTarget target2 = new GuideTarget();
        target2.name = "板块选择";
        target2.view = targetView2;
        target2.highlight = true;
        target2.highlightRes = R.drawable.dn_user_guide_circle;
        target2.showTip = true;
        target2.tipRes = R.drawable.dn_user_guide_main_choose_category_text;
        target2.tipScale = 0.4f;
        target2.tipFlags = 65;
        // This is half the measured width, for example 120 px gives 60. It is 0 when the view is
        // null or has not been measured yet.
        target2.offset = (targetView2 == null ? 0 : targetView2.getMeasuredWidth()) / 2;
        guideTargets2.add(target2);

        View targetView3 = boardSelectFragment.sendArticleView;
        GuideTarget target3 = new GuideTarget();
        target3.name = "发帖";
        target3.view = targetView3;
        target3.highlight = true;
        target3.highlightRes = R.drawable.dn_user_guide_circle;
        target3.showTip = true;
        target3.tipRes = R.drawable.dn_user_guide_main_article_send_text;
        target3.tipScale = 0.3f;
        target3.tipFlags = 68;
        target3.offset = (targetView3 == null ? 0 : targetView3.getMeasuredWidth()) / 2;
        guideTargets2.add(target3);
        guideSteps.add(guideStep2);

        GuideStep guideStep3 = new GuideStep();
        guideStep3.name = "首页-悬浮按钮-藏宝阁按钮";
        List<GuideTarget> guideTargets3 = new ArrayList<GuideTarget>();
        guideStep3.targets = guideTargets3;
        View targetView4 = communityTab;
        GuideTarget target4 = new GuideTarget();
        target4.name = "首页藏宝阁按钮";
        target4.view = targetView4;
        target4.highlight = true;
        target4.highlightRes = R.drawable.dn_user_guide_circle;
        target4.showTip = true;
        target4.tipRes = R.drawable.dn_user_guide_mian_treasure_text;
        target4.tipScale = 0.4f;
        target4.tipFlags = 132;
        target4.offset = 40;
        guideTargets3.add(target4);
        guideSteps.add(guideStep3);
        guideHelper.show(activity, guideSteps, new UserGuideListener(this));
    }

    /**
     * Clears all five guide flags so each guide shows again.
     */
    private void resetUserGuideFlags() {
        cacheStore.putBoolean("user_guide_main", false);
        cacheStore.putBoolean("user_guide_article_detail", false);
        cacheStore.putBoolean("user_guide_treasure", false);
        cacheStore.putBoolean("user_guide_profile", false);
        cacheStore.putBoolean("user_guide_bind_role", false);
    }
}
