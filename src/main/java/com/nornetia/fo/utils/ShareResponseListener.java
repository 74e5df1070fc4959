/*
 * Receives the server's reply to the share-record request and checks its ReturnCode without acting
 * on it.
 */
package com.nornetia.fo.utils;

import com.quararex.dna.model2.BaseModel;

class ShareResponseListener implements com.android.volley.Response.Listener<BaseModel<Object>> {
	final ShareHelper owner;

	ShareResponseListener(ShareHelper shareHelper) {
		owner = shareHelper;
	}

	@Override
	public void onResponse(BaseModel<Object> model) {
		if (model != null) {
			if (model.ReturnCode == 0) {
			}
		}
	}
}
