/*
 * When the list's last item becomes visible, asks TopicDynamicActivity for articles after
 * lastTimestamp, unless shouldLoadMore declines.
 */
package com.nornetia.fo.dynamic;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TopicLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final TopicDynamicActivity activity;
	TopicLoadMoreListener(TopicDynamicActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLastItemVisible() {
		if (activity.shouldLoadMore()) {
			activity.loadArticles(activity.lastTimestamp, false);
		}
	}

}
