/*
 * Fragment-side toggle for the owner's panels. The input box is focused and the keyboard hidden
 * first. If any panel is showing, all three are hidden; otherwise only the add panel is shown.
 */
package com.nornetia.fo.dynamic.editor;

import android.view.View;
import android.view.View.OnClickListener;

import com.quararex.dna.utils.KeyboardUtils;

/**
 * 切换面板
 */
class ToggleEmojiPanelClickListener implements OnClickListener {

	final ReplyPopupFragment owner;

	ToggleEmojiPanelClickListener(ReplyPopupFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 编辑框获取焦点
		this.owner.owner.inputEdit.requestFocus();
		// 隐藏键盘
		KeyboardUtils.hideKeyboard(this.owner.owner.context, this.owner.owner.contentEdit);
		// 切换面板显示
		if (this.owner.owner.addPanel.isShown() || this.owner.owner.picPanel.isShown() || this.owner.owner.emojiPanel.isShown()) {
			this.owner.owner.addPanel.setVisibility(View.GONE);
			this.owner.owner.picPanel.setVisibility(View.GONE);
			this.owner.owner.emojiPanel.hide();
		} else {
			this.owner.owner.addPanel.setVisibility(View.VISIBLE);
			this.owner.owner.picPanel.setVisibility(View.GONE);
			this.owner.owner.emojiPanel.hide();
		}
	}

}
