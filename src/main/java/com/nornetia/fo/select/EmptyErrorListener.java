/*
 * Error callback that ignores every request failure, leaving state and UI untouched.
 */
package com.nornetia.fo.select;

import com.quararex.dna.network.ErrorCallback;

class EmptyErrorListener implements ErrorCallback {

	final SelectArticleDetailActivity owner;

	EmptyErrorListener(SelectArticleDetailActivity owner) {
		this.owner = owner;

	}

	@Override
	public void onError(com.android.volley.VolleyError error) {
	}
}
