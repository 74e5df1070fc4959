package com.nornetia.fo.dynamic;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh restarts the friend list at page 1.
 */
class FriendListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final FriendListActivity activity;
	FriendListRefreshListener(FriendListActivity p0) {
		this.activity = p0;
	}
    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.page = 1;
        activity.loadFriends(activity.fromType, 1, true);
    }
}
