/*
 * Once the reply dialog is shown, this schedules FocusRequestRunnable to run 100 ms later on the
 * reply box, which focuses it and opens the keyboard.
 */
package com.nornetia.fo.dynamic.editor;

import android.content.DialogInterface;

class DialogShowListener implements DialogInterface.OnShowListener {
	final ReplyPopupFragment fragment;

	DialogShowListener(ReplyPopupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		if (fragment.owner.contentEdit != null) {
			fragment.owner.contentEdit.postDelayed(new FocusRequestRunnable(this), 100L);
		}
	}
}
