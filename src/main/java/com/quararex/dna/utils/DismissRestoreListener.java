/*
 * Undoes the window dim that showPopupV2 applies, putting the host activity's window alpha back
 * from 0.6 to fully opaque when that popup is dismissed.
 */
package com.quararex.dna.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class DismissRestoreListener implements PopupWindow.OnDismissListener {
	final Context context;
	final boolean disableAnimation;

	DismissRestoreListener(boolean flag, Context context) {
		this.disableAnimation = flag;
		this.context = context;
	}

	@Override
	public void onDismiss() {
		// This is the same condition under which showPopupV2 lowered the alpha, so alpha is only
		// reset when it was dimmed.
		if(disableAnimation && context instanceof Activity) {
			WindowManager.LayoutParams params = ((Activity)context).getWindow().getAttributes();
			params.alpha = 1F;
			((Activity)context).getWindow().setAttributes(params);
		}
	}
}
