/*
 * Undoes the window dimming from PhotoPicker.showPopupWindow once its popup closes, setting the
 * Activity window alpha back to 1.0.
 */
package com.quararex.dna.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class DismissAlphaListener implements PopupWindow.OnDismissListener {
	final boolean alpha;
	final Context context;

	DismissAlphaListener(boolean flag, Context context) {
		this.alpha = flag;
		this.context = context;
	}

	@Override
	public void onDismiss() {
		// Both checks mirror the ones that dimmed the window to 0.6, so a popup shown without
		// dimming leaves the window untouched here.
		if (alpha && (context instanceof Activity)) {
			WindowManager.LayoutParams layoutparams = ((Activity) context)
					.getWindow().getAttributes();
			layoutparams.alpha = 1.0F;
			((Activity) context).getWindow().setAttributes(layoutparams);
		}
	}
}
