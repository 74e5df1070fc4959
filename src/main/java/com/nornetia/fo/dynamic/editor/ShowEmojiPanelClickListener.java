/*
 * Click handler that hides the keyboard, shows the add panel and hides the picture panel; the
 * emoji panel is not touched.
 */
package com.nornetia.fo.dynamic.editor;

import android.view.View;
import android.view.View.OnClickListener;

import com.quararex.dna.utils.KeyboardUtils;

/**
 * 点击表情按钮
 */
class ShowEmojiPanelClickListener implements OnClickListener {

	final ReplyPopup owner;

	ShowEmojiPanelClickListener(ReplyPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 隐藏键盘
		KeyboardUtils.hideKeyboard(this.owner.context, this.owner.contentEdit);
		// 显示面板
		this.owner.addPanel.setVisibility(View.VISIBLE);
		this.owner.picPanel.setVisibility(View.GONE);
	}

}
