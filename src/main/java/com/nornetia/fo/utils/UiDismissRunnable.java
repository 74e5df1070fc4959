/*
 * Runs on the UI thread to dismiss the owning ShareHelper's popup.
 */
package com.nornetia.fo.utils;

class UiDismissRunnable implements Runnable {
	final DismissRunnable outer;

	UiDismissRunnable(DismissRunnable d) {
		outer = d;
	}

	@Override
	public void run() {
		outer.holder.owner.dismissPopup();
	}
}
