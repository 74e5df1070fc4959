/*
 * Handles the cancel button of showFooterPopup. It dismisses at once when disableAnimation is set,
 * or otherwise starts the slide-out animation on the panel view.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.view.View;

final class FooterCancelClickListener implements View.OnClickListener {
	final Context context;
	final View view;
	final boolean disableAnimation;

	FooterCancelClickListener(boolean flag, Context context, View view) {
		disableAnimation = flag;
		this.context = context;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		if (disableAnimation) {
			GlobalPopup.dismissPopup();
		}
		else {
			GlobalPopup.hideAnimated(context, view);
		}
	}
}
