/*
 * Runnable that scrolls the MyScrollView all the way to the top through fullScroll(FOCUS_UP) when
 * run.
 */
package com.nornetia.fo.widgets;

import android.widget.ScrollView;

class ScrollUpRunnable implements Runnable {
	final MyScrollView scrollView;

	ScrollUpRunnable(MyScrollView scrollView) {
		this.scrollView = scrollView;
	}
	@Override
	public void run() {
		scrollView.fullScroll(ScrollView.FOCUS_UP);
	}
}
