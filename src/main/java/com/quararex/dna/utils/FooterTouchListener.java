/*
 * Hides the showFooterPopup popup when its full-window content gets a touch event. It dismisses
 * directly if disableAnimation is set, and otherwise starts the panel's slide-out.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

final class FooterTouchListener implements View.OnTouchListener {
	final Context context;
	final View view;
	final boolean disableAnimation;

	FooterTouchListener(boolean flag, Context context, View view) {
		this.disableAnimation = flag;
		this.context = context;
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(disableAnimation) {
			GlobalPopup.dismissPopup();
		}
		else {
			GlobalPopup.hideAnimated(context, view);
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}
}
