/*
 * Runnable that builds and shows a ConfirmDialog with the given message on the activity's context.
 * With type 1 the cancel button reads as edit and a DynamicSendConfirmDialogCallback is attached,
 * so confirming submits; other types set no cancel text and no listener.
 */
package com.nornetia.fo.dynamic;

import com.common.ui.dialog.ConfirmDialog;

class DynamicSendConfirmDialogTask implements Runnable {
	
	final DynamicSendActivity activity;
	final String message;
	final int type;
	
	DynamicSendConfirmDialogTask(DynamicSendActivity activity, String message, int type) {
		this.activity = activity;
		this.message = message;
		this.type = type;
	}

	@Override
	public void run() {
		final ConfirmDialog dialog = new ConfirmDialog(activity.context);
		dialog.setTitle("提示");
		dialog.setMessage(message);
		dialog.setConfirmText("确定");
		if (type == 1) {
			dialog.setCancelText("编辑");
			dialog.setOnButtonClickListener(new DynamicSendConfirmDialogCallback(this));
		}
		dialog.show();
	}
}
