/*
 * On a failed favorites list request, stops the pull-to-refresh indicator and dismisses
 * progressDialog, which is called without a null check and so must exist.
 */
package com.nornetia.fo.dynamic;

import com.quararex.dna.network.ErrorCallback;

/**
 * 请求收藏列表出错的回调
 *
 */
class FavoriteListErrorListener implements ErrorCallback {
	
	final FavoriteArticleActivity activity;
	
	FavoriteListErrorListener(FavoriteArticleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(com.android.volley.VolleyError err) {
		activity.listView.onRefreshComplete();
		activity.progressDialog.dismiss();
	}
	
}
