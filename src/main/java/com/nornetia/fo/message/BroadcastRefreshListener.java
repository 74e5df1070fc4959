/*
 * Pull-down handler for the broadcast list. It zeroes the id cursor so the next reply replaces the
 * list, clears loading (which replies set on an empty or failed page), then reloads.
 */
package com.nornetia.fo.message;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BroadcastRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	BroadcastListActivity activity;
	BroadcastRefreshListener(BroadcastListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.lastId = 0;
		activity.loading = false;
		activity.loadBroadcasts(true);
	}
}
