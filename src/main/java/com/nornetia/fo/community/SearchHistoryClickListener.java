/*
 * Puts the tapped history entry into the search bar.
 */
package com.nornetia.fo.community;

import android.view.View;
import android.widget.AdapterView;

class SearchHistoryClickListener implements AdapterView.OnItemClickListener {
	final SearchFragment parent;
	SearchHistoryClickListener(SearchFragment parent) {
		this.parent = parent;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row id picks the entry; ids at or past the history size, or a missing search bar,
		// are ignored.
		Integer key = (int) id;
		if(key < this.parent.searchHistory.size() && this.parent.searchBar != null) {
			this.parent.searchBar.setSearchText(this.parent.searchHistory.get(key));
		}
	}
}
