/*
 * Loads the next search page when the user pulls up at the end of the result list, but only once
 * the previous search request has finished.
 */
package com.nornetia.fo.community;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final SearchFragment parent;
	SearchRefreshListener(SearchFragment parent) {
		this.parent = parent;
	}
	
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if(parent.isResultsLoaded()) {
			parent.loadSearchResults(parent.page, false);
		}
	}
}
