/*
 * Loads replies in the detail screen on either pull, but only while canLoadMore allows it.
 */
package com.nornetia.fo.select;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final SelectArticleDetailActivity activity;

    PullRefreshListener(SelectArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.canLoadMore()) {
            // Pull-down passes replyOffset and true, and pull-up passes floorNumber and false, to
            // the three-argument loadReplies.
            activity.loadReplies(true, activity.replyOffset, false);
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.canLoadMore()) {
            activity.loadReplies(false, activity.floorNumber, false);
        }
    }
}
