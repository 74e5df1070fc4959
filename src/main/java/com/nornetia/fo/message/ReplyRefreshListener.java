package com.nornetia.fo.message;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Routes the reply list's pull gestures: pull-down restarts from the first page, and pull-up loads
 * the next page only when the fragment is idle and not exhausted.
 */
class ReplyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	ReplyListFragment fragment;

	ReplyRefreshListener(ReplyListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.lastId = 0;
		fragment.noMore = false;
		fragment.loadReplies(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (fragment.hasMore()) {
			fragment.loadReplies(false);
		} else {
			// With nothing to load, the indicator is ended by a posted task that runs after this
			// callback returns.
			new Handler().post(new ReplyCompleteTask(this));
		}
	}

}
