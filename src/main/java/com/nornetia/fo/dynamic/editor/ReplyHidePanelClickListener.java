/*
 * Fragment-side click handler that hides the owner's add and picture panels; unlike the popup's
 * handler it leaves the emoji panel alone.
 */
package com.nornetia.fo.dynamic.editor;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 隐藏面板点击事件
 */
class ReplyHidePanelClickListener implements OnClickListener {

	final ReplyPopupFragment owner;

	ReplyHidePanelClickListener(ReplyPopupFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 隐藏面板
		this.owner.owner.addPanel.setVisibility(View.GONE);
		this.owner.owner.picPanel.setVisibility(View.GONE);
	}

}
