/*
 * Runnable that calls requestLayout on a HorizontalListView when run, so a layout pass can be
 * posted for later.
 */
package com.nornetia.fo.widgets;

class LayoutRequestRunnable implements Runnable {

	final HorizontalListView listView;

	LayoutRequestRunnable(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public void run() {
		listView.requestLayout();
	}
}
