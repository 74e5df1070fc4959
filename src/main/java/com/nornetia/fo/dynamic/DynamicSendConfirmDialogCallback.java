/*
 * Button listener for the dialog built by DynamicSendConfirmDialogTask: confirm hides the keyboard
 * and submits the article, reaching the activity through the task; cancel does nothing.
 */
package com.nornetia.fo.dynamic;

import com.common.ui.dialog.ConfirmDialog;
import com.quararex.dna.utils.KeyboardUtils;

class DynamicSendConfirmDialogCallback implements ConfirmDialog.OnButtonClickListener {
	
	final DynamicSendConfirmDialogTask task;
	
	DynamicSendConfirmDialogCallback(DynamicSendConfirmDialogTask task) {
		this.task = task;
	}

	@Override
	public void onConfirm() {
		KeyboardUtils.hideKeyboard(task.activity.context, task.activity.contentEdit);
		task.activity.submitArticle();
	}

	@Override
	public void onCancel() {
		
	}
}
