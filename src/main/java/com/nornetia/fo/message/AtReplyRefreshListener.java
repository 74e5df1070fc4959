/*
 * Handles both pull directions for AtReplyFragment: pulling down restarts from the first page, and
 * pulling up fetches the next page only while hasMore allows it.
 */
package com.nornetia.fo.message;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AtReplyRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	final AtReplyFragment fragment;

	AtReplyRefreshListener(AtReplyFragment atReplyFragment) {
		fragment = atReplyFragment;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		fragment.lastReplyId = 0;
		fragment.noMoreData = false;
		fragment.loadReplies(true);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		if (fragment.hasMore()) {
			fragment.loadReplies(false);
		} else {
			// There is nothing to load, so the indicator is ended from a posted runnable that runs
			// after this callback returns.
			new Handler().post(new RefreshCompleteRunnable(this));
		}
	}
}
