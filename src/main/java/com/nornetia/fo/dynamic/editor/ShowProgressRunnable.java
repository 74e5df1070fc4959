/*
 * Runnable that shows the popup's progress dialog with a fixed publishing message and stops an
 * outside touch from closing it; with no dialog it does nothing.
 */
package com.nornetia.fo.dynamic.editor;

/**
 * 显示进度
 */
class ShowProgressRunnable implements Runnable {

	final ReplyPopup owner;

	ShowProgressRunnable(ReplyPopup owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (this.owner.progressDialog != null) {
			this.owner.progressDialog.setCanceledOnTouchOutside(false);
			this.owner.progressDialog.showMessage("正在发表");
		}
	}

}
