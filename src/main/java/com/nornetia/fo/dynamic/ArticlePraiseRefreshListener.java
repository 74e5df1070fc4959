/*
 * Routes the two pull gestures on ArticlePraiseListActivity's list to its loadPraises, keeping the
 * paging position in the activity's lastId field.
 */
package com.nornetia.fo.dynamic;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ArticlePraiseRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final ArticlePraiseListActivity activity;

    ArticlePraiseRefreshListener(ArticlePraiseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // lastId is reset to 0 before loading, so a pull-down requests from id 0 instead of after
        // the last loaded id.
        activity.lastId = 0;
        activity.loadPraises(activity.lastId, true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // The footer is made visible before the request that continues from the current lastId.
        activity.footerView.setVisibility(View.VISIBLE);
        activity.loadPraises(activity.lastId, false);
    }
}
