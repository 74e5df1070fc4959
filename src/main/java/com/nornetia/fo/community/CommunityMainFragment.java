/*
 * Builds the community tab: a pull-to-refresh list of discussion sections whose header holds a
 * short hot-article list and a button for the next page. onCreateView wraps the shared articles
 * and categories lists in adapters, then requests the first hot-article page and the section list.
 * The listener classes of this package write their results straight into the package-private
 * fields articles, categories, timestamp and selectedCategory, then redraw the adapters. onResult
 * receives cache results: action 6 restores a cached article page, 7 only logs, 8 redraws the
 * sections, and 9 reconciles the per-section read counts stored for the current day.
 */
package com.nornetia.fo.community;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.chat.model.ResultObject;
import com.nornetia.fo.community.cache.ArticleCacheManager;
import com.nornetia.fo.community.comment.ArticleListAdapter;
import com.nornetia.fo.community.comment.CategoryListAdapter;
import com.nornetia.fo.community.model.ArticleCacheData;
import com.nornetia.fo.discover.model.BaseArticleCategory;
import com.nornetia.fo.dynamic.editor.ArticleCacheTask;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.nornetia.fo.dynamic.model.db.DBArticleCache;
import com.nornetia.fo.main.BaseViewActionBar;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utils.NetworkUtils;
import com.quararex.dna.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommunityMainFragment extends BaseViewActionBar implements
		ArticleCacheTask.ResultListener {

	/**
	 * Number of hot articles requested per page, sent as pageSize.
	 */
	private static final int PAGE_SIZE = 3;
	private View rootView;
	private View searchBarView;
	private TextView searchTextView;

	private ListView hotArticleListView;

	private TextView nextHotArticleView;

	ArticleListAdapter hotArticleAdapter;
	PullToRefreshListView moduleListView;
	CategoryListAdapter moduleAdapter;

	List<BaseArticle> articles = new ArrayList<BaseArticle>();
	List<BaseArticleCategory> categories = new ArrayList<BaseArticleCategory>();

	private Gson gson = new Gson();
    /**
     * Section tapped in the list, set by ModuleItemClickListener and cleared by onResult action 9
     * once its count is saved.
     */
    BaseArticleCategory selectedCategory;
	private int categoryCode = -1;
	private int sectionCode = -1;
	/**
	 * ts of the last article page received, sent with the next request. A value of 0 means nothing
	 * has loaded yet; that enables caching the response and reading the cache when offline or
	 * after a timeout.
	 */
	long timestamp = 0;

	/**
	 * Sent as the sort parameter and used in the cache key; mode 2 chooses its dialog message by
	 * whether this is 1.
	 */
	private int sortType = 1;

	public static CommunityMainFragment newInstance(int page) {
		CommunityMainFragment fragment = new CommunityMainFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.community_main_layout, null);
		// initViews must run before the adapters are set, because it creates hotArticleListView
		// and moduleListView.
		initViews();
		hotArticleAdapter = new ArticleListAdapter(activity, articles);
		hotArticleListView.setAdapter(hotArticleAdapter);

		moduleAdapter = new CategoryListAdapter(activity, categories);
		moduleListView.setAdapter(moduleAdapter);
		// Adapters are attached before the loads start, so the callbacks have something to
		// refresh; mode 1 shows the loading dialog.
		loadArticles(1);
		loadSections(true);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	private void initViews() {
		initActionBar(rootView);
		if (titleView != null) {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(activity.getString(R.string.tab_community_label));
		}

		searchTextView = (TextView) rootView.findViewById(R.id.search_text);
		searchBarView = rootView.findViewById(R.id.search_bar_rl);
		searchBarView.setOnClickListener(new SearchBarClickListener(this));

		View headerView = LayoutInflater.from(activity).inflate(
				R.layout.community_main_header_layout, null);
		hotArticleListView = (ListView) headerView
				.findViewById(R.id.hot_article_lv);
		hotArticleListView.setOnItemClickListener(new ArticleItemClickListener(this));
		nextHotArticleView = (TextView) headerView
				.findViewById(R.id.next_hot_article_tv);
		nextHotArticleView.setOnClickListener(new HotArticleMoreClickListener(this));
		moduleListView = (PullToRefreshListView) rootView
				.findViewById(R.id.module_lv);
		moduleListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		moduleListView.setOnItemClickListener(new ModuleItemClickListener(this));
		moduleListView.setOnRefreshListener(new ModuleRefreshListener(this));
		// The hot-article list and its next button sit in a separately inflated header, attached
		// to the section list so that all of it scrolls as one list.
		moduleListView.getRefreshableView().addHeaderView(headerView);
	}

	/**
	 * 获取模块列表，模块分类、讨论板块
	 */
	public void loadSections(boolean breload) {
		String url = SignedUrlBuilder.identity(activity,
				"/api/Articles/ArticleSections");
		Type type = new CategoryListTypeToken(this).getType();
		HttpClientApi.getApi(activity, url, null, type, new CategoryListResponseListener(this), new CategoryListErrorListener(this), null);

	}

	/**
	 * 获取最火的帖子
	 */
	void loadArticles(final int mode) {
		// With the start values sectionCode -1, categoryCode -1 and sortType 1, the key is
		// article_list_-1_-1_1; the response and error listeners reuse it.
		final String cacheKey = "article_list_" + sectionCode + "_"
				+ categoryCode + "_" + sortType;
		// When offline, only an empty screen (timestamp 0) reads the cache; once a page has
		// loaded, the current list is kept.
		if (!NetworkUtils.isNetworkConnected(activity)) {
			ToastUtils.logDebug(pageName, "获取帖子超时，读取缓存");
			if (timestamp == 0) {
				new ArticleCacheTask(activity, 6,
						this).execute(cacheKey);
			}
		} else {
			// Mode 1 shows the plain dialog and mode 2 shows a sort-order message. Any other mode,
			// such as 6 from pull-to-refresh, shows nothing.
			if (mode == 1) {
				loadingDialog.show();
			} else if (mode == 2) {
				loadingDialog
						.showMessage(sortType == 1 ? "按发帖时间排序" : "按评论时间排序");
			}

			String url = SignedUrlBuilder.identity(activity,
					"/api/Articles/HotestCategoryArticles")
					+ "?pageSize=" + PAGE_SIZE + "&sort=" + sortType;
			// On the first call the query is pageSize=3&sort=1&ts=0; the response listener then
			// stores the returned ts for the next call.
			url = url + "&ts=" + timestamp;
			Type type = new HotArticlesTypeToken(this).getType();
			HttpClientApi.getApi(activity, url, null, type, new ArticleListResponseListener(this, cacheKey), new ArticleListErrorListener(this, cacheKey), loadingDialog);
		}
	}

	@Override
	public void onResult(ResultObject result) {
		switch (result.getAction()) {
		case 7:
			ToastUtils.logDebug(pageName, "缓存第一页成功:section:"
					+ sectionCode + ",category:" + categoryCode + ",sort:"
					+ sortType);

			break;

		case 6:
			DBArticleCache dbCache = (DBArticleCache) result.getData();
			// A cached page restores both ts and the list. If parsing throws, the exception is
			// caught and the adapter redraws whatever articles held before.
			if (dbCache != null) {
				Type type = new CachedArticleTypeToken(this).getType();
				Gson gson = new Gson();
				try {
					BaseModel<BaseArticleList> model = gson.fromJson(
							dbCache.content, type);
					if (model != null) {
						timestamp = model.ReturnObject.ts;
						articles = model.ReturnObject.list;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}

			}
			hotArticleAdapter.setArticles(articles);
			hotArticleAdapter.notifyDataSetChanged();
			break;

		case 8:
			moduleAdapter.setCategories(categories);
			moduleAdapter.notifyDataSetChanged();
			break;

		
		case 9:
			dbCache = (DBArticleCache) result.getData();
			// First pass, for a tapped section: the stored count rises to NewArticleCount only if
			// it is absent or lower. Stored 4 with NewArticleCount 7 gives 7, while stored 9 keeps
			// 9; the list entry's readCount is set to NewArticleCount either way.
			if (dbCache != null && selectedCategory != null) {
				Type type = new CategoryCacheTypeToken(this).getType();
				Gson gson = new Gson();
				try {
					ArticleCacheData cacheData = gson.fromJson(
							dbCache.content, type);
					if (cacheData != null) {
						HashMap<String, Integer> sectionCounts = cacheData.sectionCounts;
						Integer oldCount = sectionCounts
								.get(String.valueOf(selectedCategory.SectionCode));
						if (oldCount == null) {
							sectionCounts.put(String
									.valueOf(selectedCategory.SectionCode),
									selectedCategory.NewArticleCount);
						} else {
							if (selectedCategory.NewArticleCount > oldCount) {
								sectionCounts.put(String
										.valueOf(selectedCategory.SectionCode),
										selectedCategory.NewArticleCount);
							}
						}

						for (int i = 0; i < categories.size(); i++) {
							if (categories.get(i).SectionCode == selectedCategory.SectionCode) {
								categories.get(i).readCount = selectedCategory.NewArticleCount;
								break;
							}
						}
						cacheData.sectionCounts = sectionCounts;
						ArticleCacheManager.saveArticleCache(activity,
								cacheData, this);
						selectedCategory = null;
						// This break leaves the whole switch and skips the daily pass below. If
						// cacheData was null or an exception was thrown, control falls through to
						// that pass with selectedCategory still set.
						break;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			// Second pass: reconcile the stored counts with the current categories for the day.
			if (dbCache != null) {
				Type type = new CategoryCacheMapTypeToken(this).getType();
				Gson gson = new Gson();
				try {
					ArticleCacheData cacheData = gson.fromJson(
							dbCache.content, type);
					if (cacheData != null) {
						HashMap<String, Integer> sectionCounts = new HashMap<String, Integer>();
						// On the same day, stored counts are kept, sections not yet stored get 0,
						// and any count above the section's NewArticleCount is lowered; stored 9
						// with NewArticleCount 5 becomes 5.
						if (DateUtils.isToday(cacheData.timestamp)) {
							sectionCounts = cacheData.sectionCounts;
							for (BaseArticleCategory category:categories) {
								if (sectionCounts.get(String
										.valueOf(category.SectionCode)) == null) {
									sectionCounts.put(
											String.valueOf(category.SectionCode),
											0);
								} else {
									if (sectionCounts.get(String.valueOf(category.SectionCode)) > category.NewArticleCount) {
										sectionCounts.put(String.valueOf(category.SectionCode), category.NewArticleCount);
									}
								}
							}
						} else {
							// A new day restamps the cache with the current time and resets every
							// current section to 0.
							cacheData.timestamp = System.currentTimeMillis();
							for (BaseArticleCategory category:categories) {
								sectionCounts.put(String.valueOf(category.SectionCode), 0);
							}
						}
						cacheData.sectionCounts = sectionCounts;
						
						// Copies the reconciled counts onto the categories, so each readCount
						// matches the saved map.
						for (BaseArticleCategory category:categories) {
							category.readCount = sectionCounts.get(String.valueOf(category.SectionCode));
						}
					}
					
					ArticleCacheManager.saveArticleCache(
							activity, cacheData, this);
					

				} catch (Exception ex) {
					ex.printStackTrace();
				}
			} else {
				// With no cache row yet, a new record is stamped with the current time and every
				// current section starts at 0.
				try {
					ArticleCacheData cacheData = new ArticleCacheData();
					HashMap<String, Integer> sectionCounts = new HashMap<String, Integer>();
					cacheData.timestamp = System.currentTimeMillis();
					for (BaseArticleCategory category:categories) {
						sectionCounts.put(String.valueOf(category.SectionCode), 0);
					}
					
					cacheData.sectionCounts = sectionCounts;
					
					for (BaseArticleCategory category:categories) {
						category.readCount = sectionCounts.get(String.valueOf(category.SectionCode));
					}
					ArticleCacheManager.saveArticleCache(
							activity, cacheData, this);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			break;
		default:
			break;
		}
	}
}
