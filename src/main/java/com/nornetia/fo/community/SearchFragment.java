/*
 * Fragment that shows either a list of hot search words or an article search screen whose header
 * holds the saved search history. It does not own its search box: bindSearchBar attaches a
 * SearchBarListener, which drives searches, history display and the switch back to hot words, and
 * onDestroy detaches it. Network replies go to helper classes that write straight into the
 * package-visible fields here. The adapters wrap those same list objects, so a change only needs
 * notifyDataSetChanged. switchView decides which of the two roots is visible.
 */
package com.nornetia.fo.community;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.community.comment.SearchArticleAdapter;
import com.nornetia.fo.community.comment.SearchHistoryAdapter;
import com.nornetia.fo.dynamic.editor.SearchHistory;
import com.nornetia.fo.dynamic.model.BaseSearchArticle;
import com.nornetia.fo.main.BaseViewActionBar;
import com.nornetia.fo.widgets.SearchBarView;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.widgets.LoadingDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseViewActionBar {
	/**
	 * These are the values for switchView; any other value leaves both views as they are.
	 */
	public static final int STATE_HOT = 1;
	public static final int STATE_RESULT = 5;
	/**
	 * Number of articles requested per search page.
	 */
	private static final int PAGE_SIZE = 10;
	private View rootView;	//根视图
	private View contentView;
	
	//=====================热搜结果试图==================
	private View hotSearchRoot;
	//=====================搜索页面==================
	private View searchResultRoot;
	//热门搜索结果列表
	private PullToRefreshListView hotSearchList;
	/**
	 * Set from outside through bindSearchBar and null until then, so callbacks check it before
	 * use.
	 */
	SearchBarView searchBar;
	PullToRefreshListView resultList;	//搜索结果列表，包含了搜索头
	private ArrayAdapter<String> hotSearchAdapter;
	SearchArticleAdapter resultAdapter;
	private SearchHistoryAdapter historyAdapter;
	private GridView historyGrid;
	private View historyRoot;
	
	//==================================数据===============================
	int searchCode = 1;
	//是否已经加载过当前搜索请求的结果
	boolean loaded2;
	//是否已没有更多搜索结果
	boolean endReached;
	/**
	 * Shared with hotSearchAdapter, so HotSearchResponse updates it in place instead of replacing
	 * the list.
	 */
	List<String> hotSearchWords = new ArrayList<String>();
	/**
	 * Next page to request; a new search resets it to 1, and SearchArticleResponse advances it
	 * after each non-empty page.
	 */
	int page = 1;
	String searchKey = "";
	/**
	 * Backs resultAdapter: page 1 responses clear it and later pages append to it.
	 */
	List<BaseSearchArticle> searchResults = new ArrayList<BaseSearchArticle>();
	/**
	 * Backs historyAdapter and is refilled from SearchHistory by refreshHistory.
	 */
	List<String> searchHistory = new ArrayList<String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaching the listener stops the bar from calling into this fragment once it is
		// destroyed.
		if(searchBar != null) {
			searchBar.removeSearchListener(searchBarListener);
		}
	}
	
	//绑定搜索框
	public void bindSearchBar(SearchBarView bar) {
		this.searchBar = bar;
		// A null bar is stored, but no listener is added.
		if(this.searchBar != null) {
			this.searchBar.addSearchListener(searchBarListener);
		}
	}
	
	/**
	 * One listener instance is kept so the same object can be added in bindSearchBar and removed
	 * in onDestroy.
	 */
	SearchBarView.SearchListener searchBarListener = new SearchBarListener(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fo_search_section_fragment, null);
		bindViews();
		hotSearchAdapter = new ArrayAdapter<String>(activity, R.layout.fo_hot_search_item, R.id.item_1_tv, hotSearchWords);
		hotSearchList.setAdapter(hotSearchAdapter);
		resultAdapter = new SearchArticleAdapter(activity, R.layout.dn_search_article_list_item, searchResults);
		resultList.setAdapter(resultAdapter);
		
		historyAdapter = new SearchHistoryAdapter(activity, searchHistory);
		historyAdapter.setType(1);
		// Deletions from a history cell go to SearchHistoryItemListener, which removes the entry
		// from storage and refreshes the list.
		historyAdapter.setDeleteListener(new SearchHistoryItemListener(this));
		historyGrid.setAdapter(historyAdapter);
		
		return rootView;
	}

	@Override
	public void onLazyLoad() {
		super.onLazyLoad();
		// The first lazy load shows the hot view and fetches words only when none are cached yet.
		refreshHotSearch(false);
	}

	private void bindViews() {
		hotSearchRoot = rootView.findViewById(R.id.search_hot_ll);
		searchResultRoot = rootView.findViewById(R.id.search_result_ll);
		hotSearchList = (PullToRefreshListView) rootView.findViewById(R.id.search_hot_lv);
		hotSearchList.setMode(PullToRefreshBase.Mode.DISABLED);
		resultList = (PullToRefreshListView) rootView.findViewById(R.id.search_result_lv);
		// Only pull-from-end is enabled, and it is used to load the next search page.
		resultList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);	//设置为底部加载
		resultList.setOnRefreshListener(new SearchRefreshListener(this));
		//空视图
		View empty = LayoutInflater.from(activity).inflate(R.layout.dn_global_empty_view, null);
		((TextView) empty.findViewById(R.id.dn_empty_text_tv)).setText(activity.getString(R.string.dn_empty_search_article));
		//搜索历史头部
		View header = LayoutInflater.from(activity).inflate(R.layout.fo_search_header_layout, null);
		historyRoot = header.findViewById(R.id.search_header_history_root_ll);
		historyGrid = (GridView) header.findViewById(R.id.base_lv);
		// The history sits in a list header, so it scrolls above the search results and is shown
		// whenever the result view is visible.
		resultList.getRefreshableView().addHeaderView(header);
		//点击历史记录设置搜索文字
		historyGrid.setOnItemClickListener(new SearchHistoryClickListener(this));
		//清空历史
		((TextView) header.findViewById(R.id.clear_all_history_tv)).setOnClickListener(new ClearHistoryClickListener(this));
		//设置热门搜索点击监听
		hotSearchList.setOnItemClickListener(new HotSearchClickListener(this));
	}
	
	//载入热门搜索词
	public void loadHotSearch(boolean showDlg) {
		String base = SignedUrlBuilder.identity(activity, "/api/Search/HotSearch");
		// The request carries searchCode, so hot words are fetched for the current search kind.
		String url = base + "?searchCode=" + searchCode;
		if(showDlg) {
			loadingDialog.show();
		}
		Type type = new HotSearchTypeToken(this).getType();
		HttpClientApi.getApi(activity, url, null, type, new HotSearchResponse(this), null, loadingDialog);
	}
	
	//刷新热门搜索词并改变显示主视图状态
	final void refreshHotSearch(boolean force) {
		// Switches to the hot view first, even when no words are present yet.
		switchView(STATE_HOT);
		if(hotSearchWords.size() > 0) {
			if(hotSearchAdapter != null) {
				hotSearchAdapter.notifyDataSetChanged();
			}
		} else if(!force) {
			loadHotSearch(false);
		}
	}
	
	//重新载入搜索结果
	public void loadSearchResults(int page, boolean showDlg) {
		String base = SignedUrlBuilder.identity(activity, "/api/Search/SearchArticle");
		// searchKey is URI-encoded; for page 2 the query reads page=2&pageSize=10 followed by the
		// key.
		String url = base + "?page=" + page + "&pageSize=" + PAGE_SIZE + "&key=" + Uri.encode(searchKey);
		// Marked not loaded until a response or error arrives, so SearchRefreshListener does not
		// start another page request in the meantime.
		loaded2 = false;
		if(showDlg) {
			if(loadingDialog == null) {
				loadingDialog = new LoadingDialog(activity);
			}
			loadingDialog.show();
		}
		Type type = new SearchArticleTypeToken(this).getType();
		HttpClientApi.getApi(activity, url, null, type, new SearchArticleResponse(this, page), new SearchArticleErrorListener(this), loadingDialog);
	}
	
	//刷新搜索历史
	public void refreshHistory() {
		// Rebuilt from storage each time, so removals must also be saved through
		// SearchHistory or they come back.
		searchHistory.clear();
		searchHistory.addAll(SearchHistory.getArticleHistory(activity));
		// Showing history also switches to the result view, because history lives in that view's
		// header.
		switchView(STATE_RESULT);
		if(historyAdapter != null) {
			historyAdapter.notifyDataSetChanged();
		}
		// The history block is hidden when empty so the header takes no space.
		if(searchHistory.size() > 0) {
			historyRoot.setVisibility(View.VISIBLE);
		} else {
			historyRoot.setVisibility(View.GONE);
		}
		//刷新搜索结果
		if(resultAdapter != null) {
			resultAdapter.notifyDataSetChanged();
		}
	}
	
	//检查是否已加载搜索结果
	final boolean isResultsLoaded() {
		// True once the last search request has ended, whether with a response or an error.
		return loaded2;
	}
	
	//供回调切换主视图
	static void showState(SearchFragment fragment, int state) {
		fragment.switchView(state);
	}
	
	//切换主视图
	private void switchView(int state) {
		switch(state) {
		case STATE_HOT:
			hotSearchRoot.setVisibility(View.VISIBLE);
			searchResultRoot.setVisibility(View.GONE);
			break;
		case STATE_RESULT:
			hotSearchRoot.setVisibility(View.GONE);
			searchResultRoot.setVisibility(View.VISIBLE);
			break;
		}
	}
	
}
