/*
 * Pull-to-refresh on the background image grid reloads the full list by calling
 * activity.loadBackgroundImgs; no paging state is kept here.
 */
package com.nornetia.fo.dynamic;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BackgroundImgsRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {
	
	final BackgroundImgsActivity activity;
	
	BackgroundImgsRefreshListener(BackgroundImgsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(final PullToRefreshBase<GridView> refreshView) {
		activity.loadBackgroundImgs();
	}
}
