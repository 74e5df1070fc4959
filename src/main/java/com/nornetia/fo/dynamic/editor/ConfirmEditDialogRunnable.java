package com.nornetia.fo.dynamic.editor;

import com.b.a.a.b_2;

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
		b_2 dialog = new b_2(this.owner.context);
		dialog.a("提示");
		dialog.b(this.message);
		dialog.c("确定");
		dialog.c("确定");
		// Other modes register no ConfirmEditDialogCallback, so the dialog shows only the message
		// and the confirm button.
		if (mode == 1) {
			dialog.d("编辑");
			dialog.a(new ConfirmEditDialogCallback(this));
		}
		dialog.show();
	}

}
