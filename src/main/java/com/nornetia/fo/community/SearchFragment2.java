/*
 * Shows a people search page that switches between a list of hot search words and a result list
 * topped by the saved search history. The search bar is attached from outside through
 * setSearchBar, and its listener drives searches, history loads and view switches. Paging state
 * (currentPage, loadComplete, noMoreData) and the shared lists are package fields that the
 * callback and listener classes write directly. Network calls go through HttpClientApi with Gson
 * type tokens, and their callbacks fill the lists and call refreshContent or switchView.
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

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nornetia.fo.R;
import com.nornetia.fo.community.comment.SearchHistoryAdapter;
import com.nornetia.fo.dynamic.adapter.FriendListAdapter;
import com.nornetia.fo.dynamic.editor.SearchHistory;
import com.nornetia.fo.dynamic.model.BaseFriend;
import com.quararex.dna.main.LazyFragment;
import com.nornetia.fo.widgets.SearchBarView;
import com.quararex.dna.network.HttpClientApi;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.widgets.LoadingDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SearchFragment2 extends LazyFragment {
	/**
	 * View states for switchView; any other value changes nothing.
	 */
	public final static int STATE_HOT_SEARCH = 1;
	public final static int STATE_RESULT = 5;
	/**
	 * Number of users requested per page in searchUser.
	 */
	private final static int PAGE_SIZE = 10;

	private View rootView;
	SearchBarView searchBar;
	private View hotSearchLayout;
	private PullToRefreshListView hotSearchList;
	private ArrayAdapter<String> hotSearchAdapter;
	private View searchResultLayout;
	PullToRefreshListView searchResultList;
	private View historyRootLayout;
	private GridView historyGrid;
	private View placeholderView;

	List<String> hotSearchWords = new ArrayList<String>();
	/**
	 * The listeners treat 1 as article history and 2 as people history. This fragment starts as 2,
	 * and the value is matched against the search bar's arg.
	 */
	int searchType = 2;
	/**
	 * Next page to request. It is reset to 1 on a new search, and SearchUserCallback advances it
	 * after each non-empty page.
	 */
	int currentPage = 1;
	String searchKeyword = "";
	List<BaseFriend> searchUsers = new ArrayList<BaseFriend>();
	FriendListAdapter userAdapter;
	List<String> searchHistory = new ArrayList<String>();
	private SearchHistoryAdapter historyAdapter;
	/**
	 * False while a user search is in flight; the refresh listener starts a new page only when
	 * this is true.
	 */
	boolean loadComplete;
	boolean noMoreData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches the same listener instance that setSearchBar added, so a bar that outlives the
		// fragment stops calling into it.
		if (searchBar != null) {
			searchBar.removeSearchListener(searchBarListener);
		}
	}

	public void setSearchBar(SearchBarView searchBar) {
		this.searchBar = searchBar;
		if (this.searchBar != null) {
			this.searchBar.addSearchListener(searchBarListener);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fo_search_section_fragment, null);
		initViews();

		hotSearchAdapter = new ArrayAdapter<String>(activity, R.layout.fo_hot_search_item, R.id.item_1_tv,
				hotSearchWords);
		hotSearchList.setAdapter(hotSearchAdapter);
		userAdapter = new FriendListAdapter(activity, searchUsers);
		searchResultList.setAdapter(userAdapter);

		historyAdapter = new SearchHistoryAdapter(activity, searchHistory);
		historyAdapter.setType(searchType);
		historyAdapter.setDeleteListener(new HistoryDeleteListener(this));
		historyGrid.setAdapter(historyAdapter);
		return rootView;
	}

	@Override
	public void onLazyLoad() {
		super.onLazyLoad();
		// Passing false lets refreshContent fetch hot words when none are held.
		refreshContent(false);
	}

	private void initViews() {
		hotSearchLayout = rootView.findViewById(R.id.search_hot_ll);
		searchResultLayout = rootView.findViewById(R.id.search_result_ll);
		hotSearchList = (PullToRefreshListView) rootView.findViewById(R.id.search_hot_lv);
		// The hot list never pulls to refresh, while the result list pulls from the end to request
		// the next page.
		hotSearchList.setMode(Mode.DISABLED);

		searchResultList = (PullToRefreshListView) rootView.findViewById(R.id.search_result_lv);
		searchResultList.setMode(Mode.PULL_FROM_END);
		searchResultList.setOnRefreshListener(new SearchRefreshListener2(this));
		View placeholder = LayoutInflater.from(activity).inflate(R.layout.dn_global_empty_view, null);
		TextView emptyTV = (TextView) placeholder.findViewById(R.id.dn_empty_text_tv);
		emptyTV.setText(activity.getString(R.string.dn_empty_search_article));

		View headerView = LayoutInflater.from(activity).inflate(R.layout.fo_search_header_layout, null);
		historyRootLayout = headerView.findViewById(R.id.search_header_history_root_ll);
		historyGrid = (GridView) headerView.findViewById(R.id.base_lv);
		// History sits in a header of the result list, so it scrolls with the results and shows
		// only in the result state.
		searchResultList.getRefreshableView().addHeaderView(headerView);

		historyGrid.setOnItemClickListener(new HistoryGridClickListener(this));
		TextView clearHistoryView = (TextView) headerView.findViewById(R.id.clear_all_history_tv);
		clearHistoryView.setOnClickListener(new ClearHistoryClickListener2(this));
		hotSearchList.setOnItemClickListener(new HotSearchClickListener2(this));
	}

	public void loadHotSearch(boolean showDialog) {
		String url = SignedUrlBuilder.identity(activity, "/api/Search/HotSearch");
		// searchType is sent as searchCode, so the hot words match the current type.
		url = url + "?searchCode=" + searchType;
		if (showDialog) {
			loadingDialog.show();
		}
		Type type = new HotSearchTypeToken2(this).getType();
		HttpClientApi.getApi(activity, url, null, type, new HotSearchCallback(this), null, loadingDialog);
	}

	final void refreshContent(boolean loadIfEmpty) {
		if (null != searchBar) {
			// With a collapsed bar it shows hot words, reusing cached ones or fetching them only
			// when the list is empty and loadIfEmpty is false. With an expanded bar it shows
			// history and results.
			if (searchBar.getCollapsed()) {
				switchView(STATE_HOT_SEARCH);
				if (hotSearchWords.size() > 0) {
					if (null != hotSearchAdapter) {
						hotSearchAdapter.notifyDataSetChanged();
					}
				} else if (!loadIfEmpty) {
					loadHotSearch(false);
				}
			} else {
				loadSearchHistory();
			}
		}
	}

	public void searchUser(int page, boolean showDialog) {
		String url = SignedUrlBuilder.identity(activity, "/api/Search/SearchUser");

		// For example, page 2 with key "a b" requests ?page=2&pageSize=10&key=a%20b, because the
		// keyword is URI-encoded.
		url = url + "?page=" + page + "&pageSize=" + PAGE_SIZE + "&key=" + Uri.encode(searchKeyword);
		// Cleared before the request, so pulls are ignored until SearchUserCallback or
		// SearchUserErrorCallback sets it again.
		loadComplete = false;
		if (showDialog) {
			if (null == loadingDialog) {
				loadingDialog = new LoadingDialog(activity);
			}
			loadingDialog.show();
		}
		Type type = new SearchUserTypeToken(this).getType();
		HttpClientApi.getApi(activity, url, null, type, new SearchUserCallback(this, page), new SearchUserErrorCallback(
				this), loadingDialog);
	}

	public void loadSearchHistory() {
		searchHistory.clear();
		// Always reads the people history, whatever searchType is.
		searchHistory.addAll(SearchHistory.getPeopleHistory(activity));
		switchView(STATE_RESULT);
		if (historyAdapter != null) {
			historyAdapter.notifyDataSetChanged();
		}
		// An empty history hides the whole header block.
		if (searchHistory.size() > 0) {
			historyRootLayout.setVisibility(View.VISIBLE);
		} else {
			historyRootLayout.setVisibility(View.GONE);
		}

		if (userAdapter != null) {
			userAdapter.notifyDataSetChanged();
		}
	}

	void switchView(int state) {
		switch (state) {
		case STATE_HOT_SEARCH:
			hotSearchLayout.setVisibility(View.VISIBLE);
			searchResultLayout.setVisibility(View.GONE);
			break;
		case STATE_RESULT:
			hotSearchLayout.setVisibility(View.GONE);
			searchResultLayout.setVisibility(View.VISIBLE);
			break;
		}
	}

	/**
	 * Kept as a field so that setSearchBar and onDestroy add and remove the same instance.
	 */
	SearchBarView.SearchListener searchBarListener = new SearchBarListener2(this);
	final boolean isLoadComplete() {
		return loadComplete;
	}

}
