/*
 * Runnable that dismisses the popup's progress dialog, doing nothing when no dialog exists.
 */
package com.nornetia.fo.dynamic.editor;

/**
 * 关闭进度
 */
class DismissProgressRunnable implements Runnable {

	final ReplyPopup owner;

	DismissProgressRunnable(ReplyPopup owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (this.owner.progressDialog != null) {
			this.owner.progressDialog.dismiss();
		}
	}

}
