/*
 * Upload error handler: it reports the error through HttpClientApi.handleError, then advances
 * uploadCounter like a success before onUploadFinished runs.
 */
package com.nornetia.fo.dynamic.editor;

import com.android.volley.VolleyError;
import com.quararex.dna.network.HttpClientApi;

/**
 * 文件上传错误
 */
class UploadFileErrorListener implements com.android.volley.Response.ErrorListener {

	final ReplyPopup owner;

	UploadFileErrorListener(ReplyPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		HttpClientApi.handleError(error, null, this.owner.context);
		this.owner.uploadCounter.incrementAndGet();
		this.owner.onUploadFinished();
	}

}
