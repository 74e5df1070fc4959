/*
 * Focus listener that hides the popup's emoji panel whenever the watched view gains focus; losing
 * focus changes nothing.
 */
package com.nornetia.fo.dynamic.editor;

import android.view.View;
import android.view.View.OnFocusChangeListener;

/**
 * 焦点变化监听
 */
class PanelFocusChangeListener implements OnFocusChangeListener {

	final ReplyPopup owner;

	PanelFocusChangeListener(ReplyPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// 有焦点时 设置表情面板不可见
		if (hasFocus) {
			this.owner.emojiPanel.hide();
		}
	}
}
