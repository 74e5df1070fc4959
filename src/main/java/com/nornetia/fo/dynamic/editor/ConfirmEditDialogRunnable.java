/*
 * Runnable that builds and shows a confirm dialog with the given message on the popup's context,
 * so it can be handed to a handler and run later.
 */
package com.nornetia.fo.dynamic.editor;

import com.common.ui.dialog.ConfirmDialog;

/**
 * 显示确认对话框
 */
class ConfirmEditDialogRunnable implements Runnable {

	final ReplyPopup owner;

	/**
	 * 为1时显示编辑按钮
	 */
	final int mode;

	final String message;

	ConfirmEditDialogRunnable(ReplyPopup owner, String message, int mode) {
		this.owner = owner;
		this.message = message;
		this.mode = mode;
	}

	@Override
	public void run() {
		ConfirmDialog dialog = new ConfirmDialog(this.owner.context);
		dialog.setTitle("提示");
		dialog.setMessage(this.message);
		dialog.setConfirmText("确定");
		dialog.setConfirmText("确定");
		// Only mode 1 adds the second button text and the click listener; any other mode sets
		// neither.
		if (mode == 1) {
			dialog.setCancelText("编辑");
			dialog.setOnButtonClickListener(new ConfirmEditDialogCallback(this));
		}
		dialog.show();
	}

}
