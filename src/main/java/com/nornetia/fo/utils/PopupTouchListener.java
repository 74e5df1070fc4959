/*
 * Handles touches on the popup root the same way as the cancel button: dismiss at once when
 * dimmed, otherwise slide the content out.
 */
package com.nornetia.fo.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements android.view.View.OnTouchListener {
	final ShareHelper owner;
	final boolean dimmed;
	final Context context;
	final View anchorView;

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		if (dimmed) {
			owner.dismissPopup();
		} else {
			owner.slideOut(context, anchorView);
		}
		// Returning false leaves the touch unconsumed, so normal view touch handling continues.
		return false;
	}

	PopupTouchListener(ShareHelper shareHelper, boolean flag, Context context1, View view) {
		owner = shareHelper;
		dimmed = flag;
		context = context1;
		anchorView = view;
	}
}
