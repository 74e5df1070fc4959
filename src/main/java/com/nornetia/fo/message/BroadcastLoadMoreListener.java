/*
 * When the list scrolls to its last row and the activity allows it, this shows the loading footer
 * and requests the next broadcast page without clearing.
 */
package com.nornetia.fo.message;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BroadcastLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	BroadcastListActivity activity;
	BroadcastLoadMoreListener(BroadcastListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLastItemVisible() {
		if (activity.shouldShowFooter()) {
			activity.footerView.setVisibility(View.VISIBLE);
			activity.loadBroadcasts(false);
		}
	}
}
