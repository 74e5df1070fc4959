package com.nornetia.fo.dynamic;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Loads the next page when the last row shows and canLoadMore allows it.
 */
class FriendListLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final FriendListActivity activity;
	FriendListLoadMoreListener(FriendListActivity p0) {
		this.activity = p0;
	}
    @Override
    public void onLastItemVisible() {
        if(activity.canLoadMore()) {
            activity.footerView.setVisibility(View.VISIBLE);
            // page has already been advanced past the last loaded page. Before any search the
            // search screen lists recommended friends, so their next page is loaded.
            activity.loadFriends(activity.fromType == FriendListActivity.FROM_SEARCH_USER && activity.searchKeyword == null
                    ? FriendListActivity.FROM_RECOMMENDED : activity.fromType, activity.page, false);
        }
    }
}
