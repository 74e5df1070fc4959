package com.quararex.dna.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the popup on each touch event reaching the backdrop, immediately or by sliding out.
 */
final class TouchDismissListener implements View.OnTouchListener {
	final Context context;
	final View view;
	final boolean disableAnimation;

	TouchDismissListener(boolean flag, Context context, View view) {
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
		// Returning false leaves the event unconsumed.
		return false;
	}
}
