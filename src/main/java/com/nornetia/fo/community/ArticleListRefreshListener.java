/*
 * Maps the two pull gestures on the article list to loads. Pull-down restarts from the first page,
 * and pull-up fetches the next page unless a request is still running.
 */
package com.nornetia.fo.community;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ArticleListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final ArticleListFragment owner;
	
	ArticleListRefreshListener(ArticleListFragment fragment) {
		this.owner = fragment;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Timestamp 0 makes the response clear and re-cache the list. The header ad is
		// re-initialised only if none was loaded before.
		owner.timestamp = 0;
		// 刷新帖子
		owner.loadArticles(1);
		// 刷新广告
		if(owner.headerAdView != null && owner.headerAdView.getBaseAd() == null) {
			owner.headerAdView.setSize(owner.sectionCode, owner.categoryCode);
			owner.headerAdView.init();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// 请求加载文章数据
		if (owner.isLoadFinished()) {
			owner.loadArticles(0);
		} else {
			// While a load is running, the spinner is ended on a later message-loop pass instead
			// of starting a second request.
			Handler handler = new Handler();
			handler.post(new PullUpRefreshCompleteTask(this));
		}
	}

}
