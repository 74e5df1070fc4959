/*
 * When the last row becomes visible and hasMoreToLoad allows, shows the footer and requests the
 * page held in activity.page, which TopicListCallback advances after each non-null reply.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TopicListLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	
	final TopicListActivity activity;
	
	TopicListLoadMoreListener(TopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible() {
		if (activity.hasMoreToLoad()){
			activity.footerView.setVisibility(View.VISIBLE);
			activity.loadTopics(activity.page, false);
			return;
		}
	}
}
