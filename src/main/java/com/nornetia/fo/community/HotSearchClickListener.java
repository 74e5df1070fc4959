/*
 * Puts the hot search word the user taps into the search bar.
 */
package com.nornetia.fo.community;

import android.view.View;
import android.widget.AdapterView;

class HotSearchClickListener implements AdapterView.OnItemClickListener {
	final SearchFragment parent;
	HotSearchClickListener(SearchFragment parent) {
		this.parent = parent;
	}
	
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// The row id is used as the index into hotSearchWords, and the bounds check skips ids past
		// the end, e.g. id 5 when there are four words.
		Integer key = (int) id;
		if(key < this.parent.hotSearchWords.size() && parent.searchBar != null) {
			this.parent.searchBar.setSearchText(this.parent.hotSearchWords.get(key));
		}
	}
}
