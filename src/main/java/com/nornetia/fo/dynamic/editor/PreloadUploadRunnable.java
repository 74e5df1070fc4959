/*
 * Runnable for one picture index: it uploads the picture unless a result is already cached for its
 * path, in which case it counts that picture as finished at once.
 */
package com.nornetia.fo.dynamic.editor;

/**
 * 图片预先上传
 */
class PreloadUploadRunnable implements Runnable {

	final ReplyPopup owner;

	final int index;

	PreloadUploadRunnable(ReplyPopup owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void run() {
		if (this.owner.uploadedFiles.get(this.owner.picPaths.get(this.index)) == null) {
			this.owner.uploadPicture(this.index);
		} else {
			this.owner.uploadCounter.incrementAndGet();
			this.owner.onUploadFinished();
		}
	}

}
