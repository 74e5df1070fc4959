/*
 * Routes the praise list's pull gestures: pull-down resets the cursor and noMore and reloads from
 * the start, while pull-up fetches the next page only when no request is pending and pages remain.
 */
package com.nornetia.fo.message;

import android.os.Handler;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PraiseRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    PraiseListFragment fragment;

    PraiseRefreshListener(PraiseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.lastId = 0;
        fragment.noMore = false;
        fragment.loadPraises(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.hasMore()) {
            fragment.loadPraises(false);
        } else {
            // With nothing to load, the indicator is ended by a posted task that runs after this
            // callback returns.
            new Handler().post(new PraiseCompleteTask(this));
        }
    }

}
