package com.nornetia.fo.community;

import android.view.View;

import com.nornetia.fo.dynamic.editor.SearchHistoryUtils;

class ClearHistoryClickListener implements View.OnClickListener {
	final SearchFragment parent;
	ClearHistoryClickListener(SearchFragment parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		// Clears the store that matches searchCode; other codes clear nothing, but the view still
		// refreshes.
		if(parent.searchCode == 1) {
			SearchHistoryUtils.clearHistory(parent.activity);
		} else if(parent.searchCode == 2) {
			SearchHistoryUtils.clearSecondaryHistory(parent.activity);
		}
		parent.refreshHistory();
	}
}
