/*
 * Connects the shared search bar to SearchFragment: a submitted search starts at page 1, is saved
 * to history and then fetched; expanding the bar shows the history view, and collapsing it hides
 * the keyboard and returns to hot words.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.dynamic.editor.SearchHistory;
import com.nornetia.fo.widgets.SearchBarView;
import com.quararex.dna.utils.KeyboardUtils;

class SearchBarListener implements SearchBarView.SearchListener {
	final SearchFragment parent;
	SearchBarListener(SearchFragment parent) {
		this.parent = parent;
	}
	
	@Override
	public void onSearch(String text) {
		parent.searchKey = text;
		// The search runs only when the bar's current arg equals this fragment's searchCode;
		// otherwise just searchKey is stored.
		if(parent.searchBar != null && parent.searchBar.getArg() == parent.searchCode) {
			parent.page = 1;
			//保存搜索历史
			SearchHistory.addArticleHistory(parent.activity, parent.searchKey);
			parent.refreshHistory();
			//加载第一页搜索结果
			parent.loadSearchResults(parent.page, true);
		}
	}

	@Override
	public void onSearchStart() {
	}
	
	@Override
	public void onExpand() {
		parent.refreshHistory();
	}

	@Override
	public void onCollapse() {
		KeyboardUtils.hideKeyboardForActivity(parent.activity);
		parent.refreshHotSearch(false);
	}
}
