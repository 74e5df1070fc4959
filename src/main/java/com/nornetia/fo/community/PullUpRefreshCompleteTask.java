/*
 * Runnable posted by ArticleListRefreshListener to end the article list's refresh spinner when a
 * pull-up arrives during a load.
 */
package com.nornetia.fo.community;

class PullUpRefreshCompleteTask implements Runnable {

	final ArticleListRefreshListener owner;
	
	PullUpRefreshCompleteTask(ArticleListRefreshListener listener) {
		this.owner = listener;
	}
	
	@Override
	public void run() {
		owner.owner.listView.onRefreshComplete();		
	}

}
