/*
 * Receives network errors from the share-record request sent by recordShare and takes no action on
 * them.
 */
package com.nornetia.fo.utils;

import com.quararex.dna.network.ErrorCallback;

class ShareErrorListener implements ErrorCallback {
	final ShareHelper owner;

	ShareErrorListener(ShareHelper shareHelper) {
		owner = shareHelper;
	}

	@Override
	public void onError(com.android.volley.VolleyError error) {

	}
}
