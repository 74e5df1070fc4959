/*
 * Upload reply handler for one picture index. A reply with ReturnCode 0 caches its BaseFileOption
 * under that picture's path. Every reply, good or bad, advances uploadCounter and calls
 * onUploadFinished.
 */
package com.nornetia.fo.dynamic.editor;

import com.android.volley.Response.Listener;
import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

/**
 * 上传文件监听
 */
class UploadFileResponseListener implements Listener<BaseModel<BaseFileOption>> {

	final ReplyPopup owner;

	final int index;

	UploadFileResponseListener(ReplyPopup owner, int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public void onResponse(BaseModel<BaseFileOption> res) {
		if (res != null && res.ReturnCode == 0) {
			String url = res.ReturnObject.Url;
			ToastUtils.log(ReplyPopup.TAG, "uploadDynamicFile url:" + url);
			// The path is looked up by index when the reply arrives, so the index must still point
			// at the same picture in picPaths.
			owner.uploadedFiles.put(owner.picPaths.get(index), res.ReturnObject);
		}
		this.owner.uploadCounter.incrementAndGet();
		this.owner.onUploadFinished();
	}

}
