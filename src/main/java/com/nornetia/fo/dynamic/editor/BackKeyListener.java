/*
 * Closes the reply popup on the back key by hiding the keyboard from the reply box and then
 * dismissing the fragment. It returns true to consume back presses only.
 */
package com.nornetia.fo.dynamic.editor;

import android.view.KeyEvent;
import android.view.View;

import com.quararex.dna.utils.KeyboardUtils;

class BackKeyListener implements View.OnKeyListener {
	final ReplyPopupFragment fragment;

	BackKeyListener(ReplyPopupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean back = keyCode == KeyEvent.KEYCODE_BACK;
		if (back) {
			KeyboardUtils.hideKeyboard(fragment.owner.context, fragment.owner.contentEdit);
			fragment.dismiss();
		}
		return back;
	}
}
