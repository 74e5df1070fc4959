/*
 * Dismisses the reply popup when a touch is released above the content area, hiding the keyboard
 * first; every touch on the root view is consumed.
 */
package com.nornetia.fo.dynamic.editor;

import android.view.MotionEvent;
import android.view.View;

import com.nornetia.fo.R;
import com.quararex.dna.utils.KeyboardUtils;

class TouchDismissListener implements View.OnTouchListener {
	final ReplyPopupFragment fragment;

	TouchDismissListener(ReplyPopupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// For example, with content_ll's top at 600, a release at y 400 closes the popup and a
		// release at 700 does not.
		int bottom = fragment.owner.rootView.findViewById(R.id.content_ll).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP && y < bottom) {
			KeyboardUtils.hideKeyboard(fragment.owner.context, fragment.owner.contentEdit);
			fragment.dismiss();
		}
		return true;
	}
}
