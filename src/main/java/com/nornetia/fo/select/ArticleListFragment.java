/*
 * Shows a pull-to-refresh list of articles for one category, optionally topped by a header ad.
 * onLazyLoad binds an adapter to the shared articles list and starts the first load. Pull
 * gestures, handled in ArticleListRefreshListener, call loadArticles, which either requests a page
 * from the server, paging by the timestamp field, or, when offline, reads the cached first page
 * through ArticleCacheTask and receives it in onResult. The bottom tab bar of MainActivity is slid
 * out and back in, and ToolbarAnimRunnable rechecks scrollState every two seconds.
 */
package com.nornetia.fo.select;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.discover.model.BaseArticleCategory;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.nornetia.fo.dynamic.HeaderAdView;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.nornetia.fo.dynamic.model.db.DBArticleCache;
import com.nornetia.fo.dynamic.editor.ArticleCacheTask;
import com.nornetia.fo.main.BaseViewActionBar;
import com.nornetia.fo.main.MainActivity;
import com.nornetia.fo.select.article.ArticleListAdapter;
import com.nornetia.fo.utils.ScrollState;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.NetworkUtils;
import com.quararex.dna.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ArticleListFragment extends BaseViewActionBar implements View.OnClickListener, ArticleCacheTask.ResultListener {
    /**
     * Request codes for screens started from here; BoardPickListener uses
     * REQUEST_CODE_SEND_ARTICLE when opening the post editor.
     */
    public static final int REQUEST_CODE_LOGIN = 10;
    public static final int REQUEST_CODE_SEND_ARTICLE = 11;
    public static final int REQUEST_CODE_DETAIL = 12;
    public static final int REQUEST_CODE_EDIT = 13;
    public static final int REQUEST_CODE_REPLY = 14;

    private View rootView;
    private String categoryName;
    private boolean showAd;
    PullToRefreshListView articleList;
    ArticleListAdapter adapter;
    /**
     * One list shared with the adapter and ArticleItemClickListener; it is changed in place, so
     * the adapter must be notified after each change.
     */
    List<BaseArticle> articles = new ArrayList<BaseArticle>();
    HeaderAdView headerAd;
    int sectionCode;
    int categoryCode;
    /**
     * Paging cursor sent as ts. A value of 0 asks for the newest page and makes onResult replace
     * the list; the ts taken from a loaded page lets the next pull-up continue after it.
     */
    long timestamp = 0;
    /**
     * Set false when a request starts; while false, a pull-up ends at once instead of starting a
     * second request.
     */
    boolean idle = true;
    boolean refreshing = false;
    /**
     * 1 means sort by post time, any other value by comment time; it is also part of the cache
     * key.
     */
    int sortType = 1;

    private long lastCacheTime = 0;
    private int autoHideCount = 0;

    /**
     * Read by ToolbarAnimRunnable to decide whether the tab bar stays hidden.
     */
    ScrollState scrollState = ScrollState.SCROLL_IDEL;
    /**
     * Guards both slide animations so each runs only on a real change of visibility.
     */
    private boolean toolbarVisible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both codes stay 0, categoryName stays null and no header ad is built.
        Bundle args = getArguments();
        if (args != null) {
            sectionCode = args.getInt("section_code");
            categoryCode = args.getInt("category_code");
            categoryName = args.getString("category_name");
            showAd = args.getBoolean("show_ad");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fo_select_article_list_layout, null);
        ToastUtils.log(pageName, "onCreateView");
        // initViews looks up views inside rootView, so it must run after inflation.
        initViews();
        return rootView;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
        // The adapter wraps the same articles list, so changes made later in onResult appear after
        // notifyDataSetChanged.
        adapter = new ArticleListAdapter(activity, articles);
        adapter.setFragment(this);
        articleList.setAdapter(adapter);
        loadArticles(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // headerAd exists only when show_ad was set, hence the null checks here and in onResume.
        if (headerAd != null) {
            headerAd.stopTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (headerAd != null) {
            headerAd.startTimer();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_custom_actionbar_title_tv:
                MobclickAgent.onEvent(activity, "click_event_main_title", "首页标题点击");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String getCategoryName(int code) {
        // Linear search of the cached category list; returns null when the cache is missing or
        // empty or when no entry has the code.
        BaseArticleCategoryList categories = BaseArticleCategoryList.getArticleCategoryList(activity,
                "BASE_ARTICLE_CATEGORY");
        if (categories != null) {
            List<BaseArticleCategory> list = categories.Categories;
            if (list != null && list.size() > 0) {
                for (BaseArticleCategory category : list) {
                    if (category.CategoryCode == code) {
                        return category.CategoryName;
                    }
                }
            }
        }
        return null;
    }

    private void initViews() {
        articleList = (PullToRefreshListView) rootView.findViewById(R.id.base_lv);
        // BOTH enables pull-down for the newest articles and pull-up for older ones.
        articleList.setMode(PullToRefreshBase.Mode.BOTH);
        articleList.setOnRefreshListener(new ArticleListRefreshListener(this));
        articleList.setOnItemClickListener(new ArticleItemClickListener(this));
        if (showAd) {
            // 显示头部广告
            headerAd = new HeaderAdView(activity, true, categoryCode, 1);
            ListView listView = articleList.getRefreshableView();
            // Added here, before onLazyLoad sets the adapter, because on older Android versions
            // addHeaderView must come before setAdapter.
            listView.addHeaderView(headerAd);
        }
    }

    final boolean isIdle() {
        return idle;
    }

    final void showToolbar() {
        if (activity instanceof MainActivity) {
            MainActivity main = (MainActivity) activity;
            View tab = main.getBottomTabView();
            if (tab != null && !toolbarVisible) {
                toolbarVisible = true;
                // Slides the tab up from one own height below into place over 400 ms; repeated
                // calls do nothing while it is already visible.
                TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                        Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, +1.0f, Animation.RELATIVE_TO_SELF, 0);
                animation.setDuration(400);
                tab.startAnimation(animation);
                tab.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hideToolbar() {
        if (activity instanceof MainActivity) {
            MainActivity main = (MainActivity) activity;
            View tab = main.getBottomTabView();
            if (tab != null) {
                if (toolbarVisible) {
                    toolbarVisible = false;
                    TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, +1.0f);
                    animation.setDuration(400);
                    tab.startAnimation(animation);
                    tab.setVisibility(View.GONE);
                }
                // Scheduled on every call, even when the bar is already hidden, so each call
                // starts its own two-second check.
                scheduleAutoHide();
            }
        }
    }

    final void scheduleAutoHide() {
        // The Handler binds to the calling thread's Looper, so this must run on a thread that has
        // one, normally the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new ToolbarAnimRunnable(this), 2000L);
    }

    private void showBoardPicker(int code) {
        // Copy of the cached categories in the same order as dataList; BoardPickListener relies on
        // that order to map a picked index back to a category code.
        List<BaseArticleCategory> categoryList = new ArrayList<BaseArticleCategory>();
        BaseArticleCategoryList categories = BaseArticleCategoryList.getArticleCategoryList(activity,
                "BASE_ARTICLE_CATEGORY");
        if (categories != null) {
            List<BaseArticleCategory> list = categories.Categories;
            if (list != null && list.size() > 0) {
                categoryList.clear();
                categoryList.addAll(list);
            }
        }
        ArrayList<String> dataList = new ArrayList<String>();
        if (categoryList.size() > 0) {
            for (int i = 0; i < categoryList.size(); ++i) {
                dataList.add(categoryList.get(i).CategoryName);
            }
        } else {
            // With no categories a toast appears, but the picker still opens with an empty list.
            ToastUtils.show(activity, "未获取到板块信息，请重试");
        }
        new com.common.ui.dialog.PickerDialog(activity).setTitle("请选择发帖版块").setItems(dataList)
                .setOnPickListener(new BoardPickListener(this, dataList, categoryList)).show();
    }

    /**
     * 加载板块的帖子
     * @param loadType 1: 显示加载框，2: 显示排序提示，其他: 不提示
     */
    final void loadArticles(int loadType) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.log(pageName, "获取帖子超时，读取缓存");
            // Posted rather than called directly, so the pull indicator stops after the current
            // refresh callback returns.
            new Handler().post(new RefreshCompleteRunnable(this));
            if (timestamp == 0) {
                // Only the first page is read from cache. For example, section 3, category 7 and
                // sort 1 give article_list_3_7_1, which is read with action 6 and handled in
                // onResult.
                String key = "article_list_" + sectionCode + "_" + categoryCode + "_" + sortType;
                new ArticleCacheTask(activity, 6, this).execute(key);
            }
        } else {
            // loadType 1 shows the loading dialog, 2 shows the sort-order message, and the pull-up
            // path passes 0 for no prompt.
            if (loadType == 1) {
                loadingDialog.show();
            } else if (loadType == 2) {
                loadingDialog.showMessage(sortType == 1 ? "按发帖时间排序" : "按评论时间排序");
            }
            String url = SignedUrlBuilder.identity(activity, "/api/Articles/GoodArticles");
            // For example, category 7 on a first load ends in
            // GoodArticles?pageSize=10&category=7&ts=0.
            url = url + "?pageSize=10&category=" + categoryCode;
            url = url + "&ts=" + timestamp;
            // Marks a request as in flight; ArticleListRefreshListener reads this through isIdle.
            idle = false;
            refreshing = false;
            Type type = new ArticleListType(this).getType();
            HttpClientApi.getApi(activity, url, null, type, new ArticleListListener(this),
                    new ArticleListErrorListener(this), loadingDialog);
        }
    }

    @Override
    public void onResult(ResultObject result) {
        switch (result.getAction()) {
        case 6:
        // 从本地读取的论坛数据
            DBArticleCache cache = (DBArticleCache) result.getData();
            articleList.onRefreshComplete();
            boolean top = false;
            // A zero timestamp means a first-page load, so the old list is replaced and the view
            // scrolls to the top afterwards.
            if (timestamp == 0) {
                top = true;
                articles.clear();
            }
            if (cache != null) {
                Type type = new ArticleListTypeToken(this).getType();
                Gson gson = new Gson();
                try {
                    // The cache holds the same BaseModel wrapper as the server reply. A null
                    // ReturnObject throws inside the try, which leaves the list as it was after
                    // clearing.
                    BaseModel<BaseArticleList> model = gson.fromJson(cache.content, type);
                    if (model != null) {
                        // Taking ts from the cache lets a later online pull-up continue after the
                        // cached page.
                        timestamp = model.ReturnObject.ts;
                        articles.addAll(model.ReturnObject.list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs even when the cache is missing or unreadable, so a cleared list shows as empty.
            adapter.setArticles(articles);
            adapter.notifyDataSetChanged();
            if (top) {
                articleList.getRefreshableView().setSelection(0);
            }
            break;
        case 7:
            // Action 7 reports that the first page was written to cache; other actions are
            // ignored.
            ToastUtils.log(pageName, "缓存第一页成功:section:" + sectionCode + ",category:" + categoryCode + ",sort:" + sortType);
            break;
        }
    }
}
