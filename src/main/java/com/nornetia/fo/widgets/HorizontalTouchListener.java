/*
 * Touch listener that passes every event to the list view's gesture detector and returns whether
 * the detector consumed it.
 */
package com.nornetia.fo.widgets;

import android.view.MotionEvent;
import android.view.View;

class HorizontalTouchListener implements View.OnTouchListener {
	final HorizontalListView listView;

	HorizontalTouchListener(HorizontalListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return listView.gestureDetector.onTouchEvent(event);
	}
}
