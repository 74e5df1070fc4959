/*
 * Ends the fragment's pull-to-refresh animation, reached through the refresh listener; posted so
 * it runs after the gesture callback.
 */
package com.nornetia.fo.select;

class CompleteRefreshRunnable implements Runnable {
    final ArticleListRefreshListener listener;

    CompleteRefreshRunnable(ArticleListRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.articleList.onRefreshComplete();
    }
}
