/*
 * Ends the fragment's pull-to-refresh animation when run; loadArticles posts it when offline.
 */
package com.nornetia.fo.select;

class RefreshCompleteRunnable implements Runnable {
    final ArticleListFragment fragment;

    RefreshCompleteRunnable(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.articleList.onRefreshComplete();
    }
}
