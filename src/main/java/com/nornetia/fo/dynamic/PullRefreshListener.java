/*
 * On pull-to-refresh, calls the activity's loadArticles. The pulled view is not used, so the
 * activity's current paging state decides which page is requested.
 */
package com.nornetia.fo.dynamic;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final FoPersonalDynamicActivity activity;

    PullRefreshListener(FoPersonalDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(final PullToRefreshBase<ListView> refreshView) {
        activity.loadArticles();
    }

}
