/*
 * Requests the next result page, without a dialog, when the list is pulled from the end. It does
 * so only when no earlier search is still loading, which prevents duplicate page requests.
 */
package com.nornetia.fo.community;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SearchFragment2 fragment;

    SearchRefreshListener2(SearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.isLoadComplete()) {
            fragment.searchUser(fragment.currentPage, false);
        }
    }
}
