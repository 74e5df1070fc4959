/*
 * Posts popup dismissal to the UI thread of the holder's context, which must be an Activity.
 */
package com.nornetia.fo.utils;

import android.app.Activity;

class DismissRunnable implements Runnable {
	final PopupContext holder;

	DismissRunnable(PopupContext popupcontext) {
		holder = popupcontext;
	}

	@Override
	public void run() {
		((Activity) holder.context).runOnUiThread(new UiDismissRunnable(this));
	}
}
