/*
 * Pull-to-refresh handler for the friend list: it resets page to 1 and requests the first page
 * again, picking the list type from fromType and searchKeyword.
 */
package com.nornetia.fo.dynamic;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final FriendListActivity activity;
	FriendListRefreshListener(FriendListActivity p0) {
		this.activity = p0;
	}
    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        activity.page = 1;
        // Before any search the search screen lists recommended friends, so they are reloaded.
        activity.loadFriends(activity.fromType == FriendListActivity.FROM_SEARCH_USER && activity.searchKeyword == null
                ? FriendListActivity.FROM_RECOMMENDED : activity.fromType, 1, true);
    }
}
