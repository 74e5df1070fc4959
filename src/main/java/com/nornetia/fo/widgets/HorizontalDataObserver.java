/*
 * Adapter observer for HorizontalListView that updates its data flags, resets its state and asks
 * for a redraw and a fresh layout on every adapter notification.
 */
package com.nornetia.fo.widgets;

import android.database.DataSetObserver;

class HorizontalDataObserver extends DataSetObserver {
	final HorizontalListView listView;

	HorizontalDataObserver(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		// Only a change sets dataChanged; invalidation below leaves that flag alone but also
		// recycles the existing child views.
		listView.dataChanged = true;
		listView.dataValid = false;
		listView.resetState();
		listView.invalidate();
		listView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		listView.dataValid = false;
		listView.resetState();
		listView.recycleViews();
		listView.invalidate();
		listView.requestLayout();
	}
}
