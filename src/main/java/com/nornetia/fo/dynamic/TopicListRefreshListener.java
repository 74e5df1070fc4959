/*
 * Pull-to-refresh restarts topic paging: page is reset to 1 and page 1 is loaded, which
 * TopicListCallback treats as a fresh load that clears topics.
 */
package com.nornetia.fo.dynamic;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TopicListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	
	final TopicListActivity activity;
	
	TopicListRefreshListener(TopicListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(final PullToRefreshBase<ListView> listView) {
		activity.page = 1;
		activity.loadTopics(1, false);
	}
}
