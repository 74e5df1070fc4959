package com.nornetia.fo.dynamic;

import com.quararex.dna.network.HttpClientApi;

class DynamicSendErrorListener implements com.a.a.r.a_2 {
	
	final DynamicSendActivity activity;
	
	DynamicSendErrorListener(DynamicSendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void a(com.a.a.w error) {
		// The error is counted as a finished upload so the total still adds up.
		HttpClientApi.handleError(error, null, activity.context);
		activity.uploadCount.incrementAndGet();
		activity.onUploadFinished();
	}
}
