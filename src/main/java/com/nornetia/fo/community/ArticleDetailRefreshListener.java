/*
 * Pull-to-refresh handler for the article detail replies. A pull in either direction loads nothing
 * while isReadyToLoad returns false.
 */
package com.nornetia.fo.community;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ArticleDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final ArticleDetailActivity activity;
	
	ArticleDetailRefreshListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		if (activity.isReadyToLoad()) {
			// Pulling down loads from unusedCount with the first flag true. Pulling up continues
			// from floorNumber with that flag false.
			activity.loadReplies(true, activity.unusedCount, false);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
		if (activity.isReadyToLoad()) {
			activity.loadReplies(false, activity.floorNumber, false);
		}
	}
	
}
