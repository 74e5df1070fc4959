/*
 * On pull to refresh, this only resets the location list's page counter to 1; it starts no
 * request.
 */
package com.nornetia.fo.dynamic;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LocationListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final LocationListActivity activity;
	LocationListRefreshListener(LocationListActivity p0) {
		this.activity = p0;
	}

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
    	activity.page = 1;
    }
}
