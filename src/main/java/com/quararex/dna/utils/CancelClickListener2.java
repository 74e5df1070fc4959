/*
 * Closes the popup opened by showPopup when its cancel button is clicked: at once through
 * dismissPopup if disableAnimation is set, otherwise by starting the panel view's slide-out.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.view.View;

final class CancelClickListener2 implements View.OnClickListener {
	final Context context;
	final View view;
	final boolean disableAnimation;

	CancelClickListener2(boolean flag, Context context, View view) {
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
