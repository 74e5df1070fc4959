/*
 * Runnable that ends the pull-to-refresh animation on the owning fragment's list when a handler
 * runs it later.
 */
package com.nornetia.fo.message;

class AtArticleCompleteTask implements Runnable {

	AtArticleRefreshListener listener;

	AtArticleCompleteTask(AtArticleRefreshListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		listener.fragment.listView.onRefreshComplete();
	}
}
