/*
 * Tracks the first visible row of the topic list in activity.pageIndex and shows scrollTopView
 * once that row is past index 3. Each change also sets isLoading to true when the first row index
 * grew and false when it shrank.
 */
package com.nornetia.fo.dynamic;

import android.view.View;
import android.widget.AbsListView;

/**
 * Listener that handles scroll events for the dynamic list.
 * 
 */
class TopicDynamicScrollListener implements AbsListView.OnScrollListener {
	
	final TopicDynamicActivity activity;

	/**
	 * Create new scroll listener
	 */
	TopicDynamicScrollListener(TopicDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
		// Repeated callbacks for the same first row return early, so state only changes when the
		// first visible row moves.
		if (firstVisibleItem == activity.pageIndex) {
			return;
		}
		if (firstVisibleItem > activity.pageIndex) {
			activity.isLoading = true;
		}else {
			activity.isLoading = false;
		}
		activity.pageIndex = firstVisibleItem;
		updateScrollButton(activity.isLoading);
	}
	
	private void updateScrollButton(boolean visibility) {
		// Rows 0 to 3 hide the button; a first visible row of 4 shows it.
		if (activity.pageIndex <= 3) {
			activity.scrollTopView.setVisibility(View.GONE);
		}else {
			activity.scrollTopView.setVisibility(View.VISIBLE);
		}
	}
}
