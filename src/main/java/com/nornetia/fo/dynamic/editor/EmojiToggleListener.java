/*
 * Switches the emoji panel on the emoji button, first hiding the add and picture panels so they
 * never show beside it.
 */
package com.nornetia.fo.dynamic.editor;

import android.view.View;

class EmojiToggleListener implements View.OnClickListener {
	final ReplyPopupFragment fragment;

	EmojiToggleListener(ReplyPopupFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.owner.addPanel.setVisibility(View.GONE);
		fragment.owner.picPanel.setVisibility(View.GONE);
		fragment.owner.emojiPanel.toggle();
	}
}
