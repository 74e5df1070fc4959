/*
 * Click handler that hides all three of the popup's panels: add, picture and emoji, the last
 * through its own hide().
 */
package com.nornetia.fo.dynamic.editor;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 隐藏面板点击事件
 */
class HidePanelClickListener implements OnClickListener {

	final ReplyPopup owner;

	HidePanelClickListener(ReplyPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 隐藏面板
		this.owner.addPanel.setVisibility(View.GONE);
		this.owner.picPanel.setVisibility(View.GONE);
		this.owner.emojiPanel.hide();
	}

}
