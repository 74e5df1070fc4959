/*
 * Fragment-side handler that focuses the input box, hides the keyboard and the add panel, then
 * calls updatePicPanel(false) and opens the picture picker when that returns false.
 */
package com.nornetia.fo.dynamic.editor;

import android.view.View;
import android.view.View.OnClickListener;

import com.quararex.dna.utils.KeyboardUtils;

/**
 * 显示面板并且隐藏键盘
 */
class ShowPanelHideKeyboardClickListener implements OnClickListener {

	final ReplyPopupFragment owner;

	ShowPanelHideKeyboardClickListener(ReplyPopupFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 编辑框获取焦点
		this.owner.owner.inputEdit.requestFocus();
		// 隐藏键盘
		KeyboardUtils.hideKeyboard(this.owner.owner.context, this.owner.owner.contentEdit);
		// 显示面板
		this.owner.owner.addPanel.setVisibility(View.GONE);
		if (!this.owner.owner.updatePicPanel(false)) {
			this.owner.owner.openPicSelector();
		}
	}

}
