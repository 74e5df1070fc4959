/*
 * Handles the Boolean result of a favorites action: on ReturnCode 0 the favorites adapter is told
 * to redraw, and the server's Message is toasted whatever the code.
 */
package com.nornetia.fo.dynamic;

import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

/**
 * 操作结果回调
 *
 */
class FavoriteActionCallback implements com.android.volley.Response.Listener<BaseModel<Boolean>> {
	
	final FavoriteArticleActivity activity;
	
	FavoriteActionCallback(FavoriteArticleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(BaseModel<Boolean> response) {
		if (response.ReturnCode == 0) {
			activity.favoriteAdapter.notifyDataSetChanged();
		}
		ToastUtils.show(activity.activity, response.Message);
	}
	
}
