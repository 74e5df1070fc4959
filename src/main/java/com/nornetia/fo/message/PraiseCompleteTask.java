/*
 * Runnable that ends the pull-to-refresh animation on the praise list when a handler runs it
 * later.
 */
package com.nornetia.fo.message;

class PraiseCompleteTask implements Runnable {

	PraiseRefreshListener listener;
	
	PraiseCompleteTask(PraiseRefreshListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.fragment.listView.onRefreshComplete();
	}
	
}
