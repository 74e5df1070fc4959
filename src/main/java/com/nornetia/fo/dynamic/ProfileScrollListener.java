package com.nornetia.fo.dynamic;

import android.widget.AbsListView;

/**
 * The action bar stays see-through over the profile header and turns opaque, titled with the
 * user's name, once the header scrolls away.
 */
class ProfileScrollListener implements AbsListView.OnScrollListener {
	final FoPersonalDynamicActivity activity;

	ProfileScrollListener(FoPersonalDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		activity.updateActionBarTitle(firstVisibleItem < 1);
	}
}
