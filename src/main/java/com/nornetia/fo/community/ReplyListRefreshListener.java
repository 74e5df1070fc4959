/*
 * Maps pull gestures on the reply list to loads in ReplyListActivity, using lastId as the paging
 * cursor.
 */
package com.nornetia.fo.community;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ReplyListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
	
	final ReplyListActivity activity;
	
	ReplyListRefreshListener(ReplyListActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 刷新
		activity.lastId = 0;
		activity.replies.clear();
		activity.loadReplies(activity.lastId, false);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 请求加载数据
		if (activity.canLoadMore()) {
			activity.loadReplies(activity.lastId, false);
		} else {
			// When canLoadMore is false, the spinner is ended on a later message-loop pass instead
			// of requesting another page.
			Handler handler = new Handler();
			handler.post(new ReplyListRefreshCompleteTask(this));
		}
	}

}
