/*
 * Refresh handler for TopicDynamicActivity's list that restarts loading from timestamp 0.
 */
package com.nornetia.fo.dynamic;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TopicRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final TopicDynamicActivity activity;

    TopicRefreshListener(TopicDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.lastTimestamp = 0;
        // The old articles are dropped before the request is made, so nothing from before the
        // refresh remains even if the load fails.
        activity.articles.clear();
        activity.loadArticles(activity.lastTimestamp, true);
    }
}
