package com.nornetia.fo.dynamic.editor;

import com.a.a.w;
import com.quararex.dna.network.HttpClientApi;

/**
 * 文件上传错误
 */
class UploadFileErrorListener implements com.a.a.r.a_2 {

	final ReplyPopup owner;

	UploadFileErrorListener(ReplyPopup owner) {
		this.owner = owner;
	}

	@Override
	public void a(w error) {
		HttpClientApi.handleError(error, null, this.owner.context);
		// Errors bump uploadCounter too, as the response path does, before onUploadFinished runs.
		this.owner.uploadCounter.incrementAndGet();
		this.owner.onUploadFinished();
	}

}
