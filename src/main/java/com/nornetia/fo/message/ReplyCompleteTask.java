/*
 * Runnable that ends the pull-to-refresh animation on the reply list when a handler runs it later.
 */
package com.nornetia.fo.message;

class ReplyCompleteTask implements Runnable {

	ReplyRefreshListener listener;

	ReplyCompleteTask(ReplyRefreshListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.fragment.listView.onRefreshComplete();
	}
}
