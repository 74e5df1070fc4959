/*
 * Runnable that scrolls the MyScrollView all the way to the bottom through fullScroll(FOCUS_DOWN)
 * when run.
 */
package com.nornetia.fo.widgets;

import android.widget.ScrollView;

class ScrollDownRunnable implements Runnable {
	final MyScrollView scrollView;

	ScrollDownRunnable(MyScrollView scrollView) {
		this.scrollView = scrollView;
	}

	@Override
	public void run() {
		scrollView.fullScroll(ScrollView.FOCUS_DOWN);
	}
}
