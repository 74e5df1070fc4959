/*
 * Clears the stored search history for the fragment's current search kind, then rebuilds the shown
 * history from storage.
 */
package com.nornetia.fo.community;

import android.view.View;

import com.nornetia.fo.dynamic.editor.SearchHistory;

class ClearHistoryClickListener implements View.OnClickListener {
	final SearchFragment parent;
	ClearHistoryClickListener(SearchFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if(parent.searchCode == 1) {
			SearchHistory.clearArticleHistory(parent.activity);
		} else if(parent.searchCode == 2) {
			SearchHistory.clearPeopleHistory(parent.activity);
		}
		// This runs for any searchCode, so a code other than 1 or 2 only redraws the unchanged
		// list.
		parent.refreshHistory();
	}
}
