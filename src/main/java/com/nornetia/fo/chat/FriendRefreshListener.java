/*
 * On pull-to-refresh it resets paging to page 1 and clears the last-page flag, then reloads page 1
 * in refresh mode.
 */
package com.nornetia.fo.chat;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>{
	final JoinFriendActivity activity;
	
	FriendRefreshListener(JoinFriendActivity joinfriendactivity)
	{
		super();
		activity = joinfriendactivity;
	}
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.currentPage = 1;
		activity.isLastPage = false;
		activity.loadFriends(1, true);
	}
	
}
