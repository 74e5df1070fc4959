/*
 * Runnable that ends the article list's pull-to-refresh state; loadArticles posts it to a Handler
 * when no network is available.
 */
package com.nornetia.fo.community;

class ArticleListRefreshCompleteTask implements Runnable {

	final ArticleListFragment owner;
	
	ArticleListRefreshCompleteTask(ArticleListFragment fragment) {
		this.owner = fragment;
	}
	
	@Override
	public void run() {
		owner.listView.onRefreshComplete();
	}

}
