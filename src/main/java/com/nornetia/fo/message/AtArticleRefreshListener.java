/*
 * Routes the list's two pull gestures: pull-down restarts from the first page, and pull-up asks
 * for the next page only when the fragment is idle and not exhausted.
 */
package com.nornetia.fo.message;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AtArticleRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	AtArticleListFragment fragment;

	AtArticleRefreshListener(AtArticleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.lastTimestamp = 0;
		fragment.noMore = false;
		fragment.loadArticles(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (fragment.hasMore()) {
			fragment.loadArticles(false);
		} else {
			// With nothing to load, the indicator is ended by a posted task that runs after this
			// callback returns.
			new Handler().post(new AtArticleCompleteTask(this));
		}
	}

}
