/*
 * Button listener for the dialog built by ConfirmEditDialogRunnable; it reaches the ReplyPopup
 * through the runnable's owner.
 */
package com.nornetia.fo.dynamic.editor;

import com.quararex.dna.utils.KeyboardUtils;

class ConfirmEditDialogCallback implements com.common.ui.dialog.ConfirmDialog.OnButtonClickListener {

	final ConfirmEditDialogRunnable owner;

	ConfirmEditDialogCallback(ConfirmEditDialogRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		// Confirm repeats the send path: the text is copied into content first, a post with
		// pictures skips the length check, and a text-only post is submitted only when
		// checkContentLength() passes.
		this.owner.owner.content = this.owner.owner.contentEdit.getText().toString();
		if (this.owner.owner.picPaths.size() > 0) {
			// 隐藏键盘
			KeyboardUtils.hideKeyboard(this.owner.owner.context, this.owner.owner.contentEdit);
			this.owner.owner.submit();
		} else {
			// 检查内容长度
			if (this.owner.owner.checkContentLength()) {
				// 隐藏键盘
				KeyboardUtils.hideKeyboard(this.owner.owner.context, this.owner.owner.contentEdit);
				this.owner.owner.submit();
			}
		}
	}

	/**
	 * Cancel does nothing, so the popup's text and pictures stay as they were.
	 */
	@Override
	public void onCancel() {
	}

}
