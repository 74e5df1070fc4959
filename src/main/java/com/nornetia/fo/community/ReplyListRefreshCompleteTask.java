/*
 * Runnable posted by ReplyListRefreshListener to end the reply list's refresh spinner when
 * canLoadMore is false.
 */
package com.nornetia.fo.community;

class ReplyListRefreshCompleteTask implements Runnable {

	final ReplyListRefreshListener owner;
	
	ReplyListRefreshCompleteTask(ReplyListRefreshListener listener) {
		this.owner = listener;
	}
	
	@Override
	public void run() {
		owner.activity.listView.onRefreshComplete();
	}

}
