/*
 * Network error callback for the article detail screen that does nothing, so a failed request
 * leaves the screen as it was.
 */
package com.nornetia.fo.community;

import com.quararex.dna.network.ErrorCallback;

class ArticleDetailErrorListener implements ErrorCallback {

	final ArticleDetailActivity activity;
	
	ArticleDetailErrorListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(com.android.volley.VolleyError error) {
		// Errors are ignored.
	}
}
