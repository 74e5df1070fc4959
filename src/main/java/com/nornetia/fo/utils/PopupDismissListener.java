/*
 * Runs when the popup closes. Only if the popup was shown dimmed, it restores the host Activity
 * window's alpha to full opacity, undoing the 0.6 set in displayPopup; a non-Activity context is
 * left alone.
 */
package com.nornetia.fo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	final ShareHelper owner;
	final boolean dimmed;
	final Context context;

	PopupDismissListener(ShareHelper shareHelper, boolean flag, Context context1) {
		owner = shareHelper;
		dimmed = flag;
		context = context1;
	}

	@Override
	public void onDismiss() {
		if (dimmed && context instanceof Activity) {
			WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
			params.alpha = 1.0F;
			((Activity) context).getWindow().setAttributes(params);
		}
	}
}
