/*
 * On a failed upload request, passes the error to HttpClientApi.handleError, then increments
 * uploadCount and calls onUploadFinished, the same bookkeeping DynamicSendUploadCallback performs
 * on a reply.
 */
package com.nornetia.fo.dynamic;

import com.quararex.dna.network.HttpClientApi;

class DynamicSendErrorListener implements com.android.volley.Response.ErrorListener {
	
	final DynamicSendActivity activity;
	
	DynamicSendErrorListener(DynamicSendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(com.android.volley.VolleyError error) {
		HttpClientApi.handleError(error, null, activity.context);
		activity.uploadCount.incrementAndGet();
		activity.onUploadFinished();
	}
}
