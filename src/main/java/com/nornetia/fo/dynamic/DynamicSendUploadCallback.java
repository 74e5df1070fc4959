/*
 * Handles the reply for uploading the picture at index in selectedPics. On success it logs the
 * returned Url and records the BaseFileOption in uploadedFiles keyed by that picture; success or
 * not, it then increments uploadCount and calls onUploadFinished.
 */
package com.nornetia.fo.dynamic;

import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.nornetia.fo.main.BaseActionBarFragmentActivity;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class DynamicSendUploadCallback implements com.android.volley.Response.Listener<BaseModel<BaseFileOption>> {
	
	final DynamicSendActivity activity;
	final int index;
	
	DynamicSendUploadCallback(DynamicSendActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onResponse(final BaseModel<BaseFileOption> response) {
		if (response != null && response.ReturnCode == 0) {
			final String url = response.ReturnObject.Url;
			ToastUtils.log(BaseActionBarFragmentActivity.currentPageName, "uploadDynamicFile url:" + url);
			// index must still point at the same picture in selectedPics when the reply arrives,
			// or the result is stored under another picture.
			activity.uploadedFiles.put(activity.selectedPics.get(index), response.ReturnObject);
		}
		activity.uploadCount.incrementAndGet();
		activity.onUploadFinished();
	}
}
