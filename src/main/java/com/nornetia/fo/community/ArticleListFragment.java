/*
 * Shows one section's articles in a pull-to-refresh list that the server pages through a timestamp
 * cursor. loadArticles builds the request URL from sectionCode, categoryCode, sortType and
 * timestamp. It hands the reply to ArticleListResponseListener2 or ArticleListErrorListener2,
 * which write back into the package-visible fields articles, timestamp, loadFinished and
 * noMoreData and then redraw articleAdapter. A timestamp of 0 means the first page: the listeners
 * clear the list, and when the network is down or the request times out, that page is read from a
 * local cache through ArticleCacheTask, whose results come back to onResult. onCreateView builds
 * listView and onLazyLoad creates the adapter, and the load callbacks use both.
 */
package com.nornetia.fo.community;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.community.comment.ArticleListAdapter3;
import com.nornetia.fo.discover.model.BaseArticleCategory;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.nornetia.fo.dynamic.HeaderAdView;
import com.nornetia.fo.dynamic.editor.ArticleCacheTask;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.nornetia.fo.dynamic.model.db.DBArticleCache;
import com.nornetia.fo.main.BaseViewActionBar;
import com.nornetia.fo.main.MainActivity;
import com.nornetia.fo.utils.ScrollState;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.NetworkUtils;
import com.quararex.dna.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArticleListFragment extends BaseViewActionBar implements View.OnClickListener,
        ArticleCacheTask.ResultListener {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Codes 11 and
     * 12 trigger a reload of the first page, 13 switches category and 14 removes a deleted row.
     */
    public static final int REQUEST_PICK_CATEGORY = 13;
    public static final int REQUEST_SEND_ARTICLE = 11;
    public static final int REQUEST_EDIT_ARTICLE = 12;
    public static final int REQUEST_DELETE_ARTICLE = 14;
    /**
     * Sent as pageSize in every list request; the client never checks the returned row count
     * against it.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Inflated in onCreateView; initListView looks the list view up inside it, so it must be set
     * before that call.
     */
    private View rootView;
    // 当前板块代码
    int sectionCode;
    // 当前板块分类代码
    int categoryCode;

    /**
     * Title shown in the action bar by changeCategory; a null name keeps the current title.
     */
    private String categoryName;

    // 是否显示广告
    private boolean showAd;

    // 上拉下拉刷新列表
    PullToRefreshListView listView;

    // 列表头部广告widget
    HeaderAdView headerAdView;

    // 文章列表适配器
    ArticleListAdapter3 articleAdapter;

    // 文章列表
    List<BaseArticle> articles = new ArrayList<BaseArticle>();

    // 最后一篇文章时间戳
    long timestamp = 0;

    // 数据加载是否完成
    boolean loadFinished = true;

    // 是否没有更多数据
    boolean noMoreData = false;

    // 排序方式 1：按发帖时间 2：按评论时间
    int sortType = 1;

    private long lastLoadTime = 0;

    private int unusedCounter = 0;

    // 列表是否滚动状态
    ScrollState scrollState = ScrollState.SCROLL_IDEL;

    // 底部导航栏是否可见
    private boolean toolbarVisible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bd = this.getArguments();
        // Arguments are optional. Without them both codes stay 0 and showAd stays false, which
        // loads category 0 with no header ad.
        if (bd != null) {
            sectionCode = bd.getInt("section_code");
            categoryCode = bd.getInt("category_code");
            categoryName = bd.getString("category_name");
            showAd = bd.getBoolean("show_ad");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params from the container are not applied.
        // initListView must run after this because it searches rootView.
        rootView = inflater.inflate(R.layout.fo_module_article_list_layout, null);
        ToastUtils.log(pageName, "onCreateView");
        this.initListView();
        return rootView;
    }

    @Override
    public void onLazyLoad() {
        // The adapter wraps the same articles list that the listeners mutate, so adding or
        // clearing items there only needs notifyDataSetChanged. Source 1 also shows the loading
        // dialog.
        super.onLazyLoad();
        // 初始化文章列表Adapter
        articleAdapter = new ArticleListAdapter3(activity, articles);
        articleAdapter.setFragment(this);
        listView.setAdapter(articleAdapter);
        // 加载第一页文章数据
        this.loadArticles(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // headerAdView exists only when show_ad was set, so the ad timer is paused here and
        // resumed in onResume only in that case.
        if (headerAdView != null) {
            headerAdView.stopTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (headerAdView != null) {
            headerAdView.startTimer();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the action-bar title is handled, by logging an analytics event; clicks on any other
        // view are ignored.
        switch (v.getId()) {
            case R.id.base_custom_actionbar_title_tv:
                MobclickAgent.onEvent(activity, "click_event_main_title", "首页标题点击");
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 如果是发新帖子
            if (requestCode == REQUEST_SEND_ARTICLE || requestCode == REQUEST_EDIT_ARTICLE) {
                // 提交新帖成功
                if (data != null) {
                    // A reload is skipped while a request is in flight. Source 6 resets timestamp
                    // to 0 so the first page is fetched again and replaces the list.
                    if (loadFinished) {
                        this.loadArticles(6);
                    }
                }
            } else if (requestCode == REQUEST_PICK_CATEGORY) {// 如果是切换板块
                if (data != null) {
                    // A missing extra yields category 0, which changeCategory turns into sort type
                    // 1.
                    int category = data.getIntExtra("category_code", 0);
                    String name = data.getStringExtra("category_name");
                    this.changeCategory(category, name);
                }
            } else if (requestCode == REQUEST_DELETE_ARTICLE) {
                if (data != null) {
                    int operate = data.getIntExtra("operate", 0);
                    if (operate == 1) {
                        // The position comes back from the detail screen. The bounds check ignores
                        // a missing value (-1) or an index past the end instead of throwing.
                        int position = data.getIntExtra("position", -1);
                        if (position >= 0 && position < articles.size()) {
                            articles.remove(position);
                            articleAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * Switches the list to another category and reloads from the first page. Resetting timestamp
     * makes the response clear and re-cache that page. sortType is derived from the code: category
     * 0 gives sort 1 (post time), and category 5 gives sort 2 (comment time). The header ad is
     * then re-sized to the new codes and re-initialised.
     */
    public void changeCategory(int category, String name) {
        this.categoryCode = category;
        this.categoryName = name;
        if (categoryName != null) {
            titleView.setText(categoryName);
        }

        this.timestamp = 0;
        if (categoryCode == 0) {
            this.sortType = 1;
        } else {
            this.sortType = 2;
        }
        // Cleared before loading, so the old category's rows are gone even if the request fails
        // and the error path redraws the list.
        articles.clear();
        this.loadArticles(1);

        if (headerAdView != null) {
            headerAdView.setSize(sectionCode, categoryCode);
            headerAdView.init();
        }
    }

    /**
     * Linear search of the stored category list. Returns null when the list is missing or empty,
     * or when no entry has the code.
     */
    private String findCategoryName(int category) {
        BaseArticleCategoryList categoryList = BaseArticleCategoryList.getArticleCategoryList(activity, "BASE_ARTICLE_CATEGORY");
        if (categoryList != null && categoryList.Categories != null && categoryList.Categories.size() > 0) {
            for (BaseArticleCategory c : categoryList.Categories) {
                if (c.CategoryCode == category) {
                    return c.CategoryName;
                }
            }
        }
        return null;
    }

    private void initListView() {
        listView = (PullToRefreshListView) rootView.findViewById(R.id.base_lv);
        // Mode BOTH enables pull-down, which reloads the first page, and pull-up, which fetches
        // the next page; both gestures go to ArticleListRefreshListener.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(new ArticleListRefreshListener(this));
        listView.setOnItemClickListener(new ArticleListItemClickListener(this));
        // The ad header is added to the inner ListView only when show_ad was set, and it uses the
        // category code known at this point.
        if (showAd) {
            headerAdView = new HeaderAdView(activity, true, categoryCode, 1);
            listView.getRefreshableView().addHeaderView(headerAdView);
        }
    }

    final boolean isLoadFinished() {
        return loadFinished;
    }

    /**
     * Slides the main activity's bottom tab bar up from one bar height below into view over 400
     * ms. toolbarVisible turns repeated calls into no-ops, and a host that is not MainActivity is
     * left untouched.
     */
    final void showToolbar() {
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            View toolbar = mainActivity.getBottomTabView();
            if (toolbar != null && !toolbarVisible) {
                toolbarVisible = true;

                TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
                        TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
                anim.setDuration(400);
                toolbar.startAnimation(anim);
                toolbar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Slides the bar down out of view over 400 ms when it is visible.
     */
    private void hideToolbar() {
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            View toolbar = mainActivity.getBottomTabView();
            if (toolbar != null) {
                if (toolbarVisible) {
                    toolbarVisible = false;

                    TranslateAnimation anim = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 1.0f);
                    anim.setDuration(400);
                    toolbar.startAnimation(anim);
                    toolbar.setVisibility(View.GONE);
                }
                // Runs even when the bar was already hidden, so every call adds another delayed
                // ToolbarAutoHideTask check 2 s later.
                this.scheduleHideToolbar();
            }
        }
    }

    /**
     * new Handler() binds to the calling thread's looper, so this must run on a thread that has
     * one, normally the main thread.
     */
    final void scheduleHideToolbar() {
        Handler handler = new Handler();
        handler.postDelayed(new ToolbarAutoHideTask(this), 2000);
    }

    /**
     * Builds a picker from the stored category list, keeping names and categories in the same
     * order so CategoryPickCallback can map a picked index back to a category code.
     */
    private void showCategoryPicker(int selected) {
        final List<BaseArticleCategory> categories = new ArrayList<BaseArticleCategory>();
        BaseArticleCategoryList categoryList = BaseArticleCategoryList.getArticleCategoryList(activity, "BASE_ARTICLE_CATEGORY");
        if (categoryList != null && categoryList.Categories != null && categoryList.Categories.size() > 0) {
            categories.clear();
            categories.addAll(categoryList.Categories);
        }

        final ArrayList<String> items = new ArrayList<String>();
        // With no stored categories a toast is shown, but the dialog below still opens with an
        // empty item list.
        if (categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                items.add(categories.get(i).CategoryName);
            }
        } else {
            ToastUtils.show(activity, "未获取到板块信息，请重试");
        }

        com.common.ui.dialog.PickerDialog d = new com.common.ui.dialog.PickerDialog(activity).setTitle("请选择发帖版块").setItems(items);
        d.setOnPickListener(new CategoryPickCallback(this, items, categories));
        d.show();
    }

    /**
     * requestSource selects the side effects: 1 shows the loading dialog, 2 shows the sort-order
     * message, 6 resets timestamp so the first page is fetched, and 0 (pull-up) fetches the page
     * after the current timestamp. Offline, requestSource is ignored and loadFinished is left
     * unchanged.
     */
    public void loadArticles(int requestSource) {
        // 如果没有网络
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtils.log(pageName, "获取帖子超时，读取缓存");
            // 隐藏加载更多界面
            Handler handler = new Handler();
            // Posted to run on a later pass of the message loop rather than inside the current
            // call.
            handler.post(new ArticleListRefreshCompleteTask(this));
            // 如果还没有文章数据
            if (timestamp == 0) {
                // The cache key joins section, category and sort; section 3, category 0 and sort 1
                // give article_list_3_0_1. It must match the key used when the first page is
                // saved.
                String key = "article_list_" + sectionCode + "_" + categoryCode + "_" + sortType;
                new ArticleCacheTask(activity, 6, this).execute(key);
            }
            // 网络正常
        } else {
            // 如果是下拉刷新话题
            if (requestSource == 1) {
                loadingDialog.show();
            } else if (requestSource == 2) {
                loadingDialog.showMessage(sortType == 1 ? "按发帖时间排序" : "按评论时间排序");
            }

            // Applied before the URL is built, so the ts parameter below carries 0.
            if (requestSource == 6) {
                timestamp = 0;
            }

            String apiPath = SignedUrlBuilder.identity(activity, "/api/Articles/CategoryArticles");
            String params = "?pageSize=" + PAGE_SIZE + "&section=" + sectionCode + "&category=" + categoryCode + "&sort=" + sortType;
            // Example: section 3, category 0, sort 1 on the first page gives
            // "...pageSize=10&section=3&category=0&sort=1&ts=0".
            String url = apiPath + params + "&ts=" + timestamp;
            // Set before sending so that pull-up and activity results do not start a second
            // request; the response and error listeners set it back to true.
            loadFinished = false;
            noMoreData = false;
            // The TypeToken subclass captures BaseModel<BaseArticleList> so the HTTP client can
            // parse the reply into that generic type.
            Type t = new ArticleListTypeToken(this).getType();
            HttpClientApi.getApi(activity, url, null, t,
                    new ArticleListResponseListener2(this),
                    new ArticleListErrorListener2(this), loadingDialog);
        }
    }

    /**
     * Receives ArticleCacheTask results by action code: 6 is a cache read of the first page and 7
     * confirms a cache write.
     */
    @Override
    public void onResult(ResultObject result) {
        switch (result.getAction()) {
            // 读取列表缓存
            case 6:
                DBArticleCache cache = (DBArticleCache) result.getData();
                listView.onRefreshComplete();
                boolean scrollToTop = false;
                // On the first page the list is replaced and later scrolled to the top; otherwise
                // cached rows are appended after the rows already shown.
                if (timestamp == 0) {
                    articles.clear();
                    scrollToTop = true;
                }
                if (cache != null) {
                    Type t = new CachedArticleListTypeToken(this).getType();
                    Gson gson = new Gson();
                    BaseModel<BaseArticleList> model = null;
                    try {
                        // The content is the JSON of a full BaseModel reply as written by
                        // ArticleListResponseListener2. A parse failure, or a missing
                        // ReturnObject, throws inside the try and leaves the list as it was.
                        model = gson.fromJson(cache.content, t);
                        if (model != null) {
                            // Taking ts from the cache lets the next pull-up continue after the
                            // cached page. It also makes timestamp non-zero, so later offline
                            // loads skip the cache.
                            timestamp = model.ReturnObject.ts;
                            articles.addAll(model.ReturnObject.list);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Redrawn even when the cache is empty, so a cleared list shows as empty.
                articleAdapter.setArticles(articles);
                articleAdapter.notifyDataSetChanged();
                if (scrollToTop) {
                    listView.getRefreshableView().setSelection(0);
                }
                break;

            case 7:
                ToastUtils.log(pageName, "缓存第一页成功:section:" + sectionCode + ",category:" + categoryCode
                        + ",sort:" + sortType);
                break;
            default:
                break;
        }
    }
}
