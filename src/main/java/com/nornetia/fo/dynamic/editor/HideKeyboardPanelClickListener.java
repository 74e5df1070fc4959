/*
 * Click handler that hides the keyboard and the add panel, then calls updatePicPanel(false) and
 * opens the picture picker when that returns false.
 */
package com.nornetia.fo.dynamic.editor;

import android.view.View;
import android.view.View.OnClickListener;

import com.quararex.dna.utils.KeyboardUtils;

/**
 * 隐藏键盘并且显示面板
 */
class HideKeyboardPanelClickListener implements OnClickListener {

	final ReplyPopup owner;

	HideKeyboardPanelClickListener(ReplyPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 隐藏键盘
		KeyboardUtils.hideKeyboard(this.owner.context, this.owner.contentEdit);
		// 显示面板
		this.owner.addPanel.setVisibility(View.GONE);
		if (!this.owner.updatePicPanel(false)) {
			this.owner.openPicSelector();
		}
	}

}
