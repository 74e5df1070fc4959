/*
 * Click handler that hides the add panel and the picture panel, leaving the emoji panel as it is.
 */
package com.nornetia.fo.dynamic.editor;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 隐藏菜单项
 */
class HideMenuClickListener implements OnClickListener {

	final ReplyPopup owner;

	HideMenuClickListener(ReplyPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// 隐藏菜单项
		this.owner.addPanel.setVisibility(View.GONE);
		this.owner.picPanel.setVisibility(View.GONE);
	}

}
