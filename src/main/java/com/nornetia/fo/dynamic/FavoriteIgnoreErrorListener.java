/*
 * Error callback for favorites requests whose onError does nothing, so a failed request changes
 * nothing on screen and shows no message.
 */
package com.nornetia.fo.dynamic;

import com.quararex.dna.network.ErrorCallback;

/**
 * 静默忽略错误的回调
 *
 */
class FavoriteIgnoreErrorListener implements ErrorCallback {
	
	final FavoriteArticleActivity activity;
	
	FavoriteIgnoreErrorListener(FavoriteArticleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(com.android.volley.VolleyError err) {
		
	}
	
}
