/*
 * Runnable for one selected picture: when uploadedFiles has no entry for its path, it calls
 * uploadPic. Otherwise it increments uploadCount and calls onUploadFinished, so pictures uploaded
 * earlier still count toward completion.
 */
package com.nornetia.fo.dynamic;

import com.nornetia.fo.dynamic.model.BaseFileOption;

/**
 * 检查图片是否已上传，未上传则上传
 *
 */
class PendingUploadTask implements Runnable {
	
	final DynamicSendActivity activity;
	final int position;
	
	PendingUploadTask(DynamicSendActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}
	
	public void run() {
		BaseFileOption pending = activity.uploadedFiles.get(activity.selectedPics.get(position));
		// 如果没有上传过
		if (pending == null) {
			activity.uploadPic(position);
			return;
		} else {
			activity.uploadCount.incrementAndGet();
			activity.onUploadFinished();
		}
	}
	
}
