/*
 * When the list is scrolled to its last item and the activity allows another load, it shows the
 * footer and requests currentPage in non-refresh mode.
 */
package com.nornetia.fo.chat;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FriendLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener{
	final JoinFriendActivity activity;
	
	FriendLoadMoreListener(JoinFriendActivity joinfriendactivity)
	{
		super();
		activity = joinfriendactivity;
	}
	@Override
	public void onLastItemVisible() {
		if(activity.shouldLoadMore()){
			activity.footerView.setVisibility(View.VISIBLE);
			activity.loadFriends(activity.currentPage, false);
		}
	}
}
