/*
 * Load-more hook for the location list that does nothing, so reaching the last row requests no
 * further locations.
 */
package com.nornetia.fo.dynamic;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LocationListLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final LocationListActivity activity;
	LocationListLoadMoreListener(LocationListActivity p0) {
		this.activity = p0;
	}

    @Override
    public void onLastItemVisible() {

    }
}
