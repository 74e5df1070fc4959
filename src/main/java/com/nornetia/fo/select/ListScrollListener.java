package com.nornetia.fo.select;

import android.widget.AbsListView;

/**
 * Keeps the last visible row, from which the reading floor is saved on back.
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    final SelectArticleDetailActivity activity;

    ListScrollListener(SelectArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        activity.lastVisiblePosition = view.getLastVisiblePosition();
    }
}
