/*
 * Hides the emoji panel each time the reply box gains focus; losing focus changes nothing.
 */
package com.nornetia.fo.dynamic.editor;

import android.view.View;

class ReplyFocusListener implements View.OnFocusChangeListener {
	final ReplyPopupFragment fragment;

	ReplyFocusListener(ReplyPopupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			fragment.owner.emojiPanel.hide();
		}
	}
}
