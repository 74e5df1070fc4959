/*
 * Connects search bar events to SearchFragment2. A search stores the keyword and fetches page 1 of
 * users. Expanding the bar shows history, and collapsing it hides the keyboard and returns to the
 * hot words.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.dynamic.editor.SearchHistory;
import com.nornetia.fo.widgets.SearchBarView;
import com.quararex.dna.utils.KeyboardUtils;

class SearchBarListener2 implements SearchBarView.SearchListener {
	final SearchFragment2 fragment;

	SearchBarListener2(SearchFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSearchStart() {
	}

	@Override
	public void onSearch(String keyword) {
		fragment.searchKeyword = keyword;
		// Only the fragment whose searchType equals the bar's current arg reacts; the keyword is
		// stored either way.
		if (null != fragment.searchBar && fragment.searchBar.getArg() == fragment.searchType) {
			fragment.currentPage = 1;
			SearchHistory.addPeopleHistory(fragment.activity, fragment.searchKeyword);
			fragment.loadSearchHistory();
			fragment.searchUser(fragment.currentPage, true);
		}
	}

	@Override
	public void onExpand() {
		fragment.loadSearchHistory();
	}

	@Override
	public void onCollapse() {
		KeyboardUtils.hideKeyboardForActivity(fragment.activity);
		fragment.refreshContent(false);
	}
}
