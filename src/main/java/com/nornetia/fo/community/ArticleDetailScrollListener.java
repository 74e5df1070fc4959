package com.nornetia.fo.community;

import android.widget.AbsListView;

/**
 * Keeps the last visible list position, which handleBack turns into the floor read last.
 */
class ArticleDetailScrollListener implements AbsListView.OnScrollListener {

    final ArticleDetailActivity activity;

    ArticleDetailScrollListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.lastVisiblePosition = firstVisibleItem + visibleItemCount - 1;
    }
}
