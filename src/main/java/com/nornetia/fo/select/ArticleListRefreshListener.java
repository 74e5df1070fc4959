/*
 * Turns pull gestures on the article list into loads. Pulling down restarts from the newest page,
 * and pulling up fetches the next page unless one is already loading.
 */
package com.nornetia.fo.select;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ArticleListRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final ArticleListFragment fragment;

    ArticleListRefreshListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) { // 下拉刷新，刷新最新的数据
        fragment.timestamp = 0;
        fragment.loadArticles(1);
        // Also retries the header ad when it has none loaded yet.
        if (fragment.headerAd != null && fragment.headerAd.getBaseAd() == null) {
            fragment.headerAd.setSize(fragment.sectionCode, fragment.categoryCode);
            fragment.headerAd.init();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) { // 上拉刷新，刷新旧的数据
        // While a request is in flight, the pull indicator is closed on the next message instead
        // of starting a second request.
        if (!fragment.isIdle()) {
            Handler handler = new Handler();
            handler.post(new CompleteRefreshRunnable(this));
            return;
        }
        fragment.loadArticles(0);
    }
}
