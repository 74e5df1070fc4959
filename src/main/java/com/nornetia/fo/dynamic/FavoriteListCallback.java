/*
 * Handles one page of the favorites list: it ends the pull-to-refresh state, closes the progress
 * dialog if present, appends the page to favorites and moves the lastId paging cursor forward.
 */
package com.nornetia.fo.dynamic;

import com.nornetia.fo.dynamic.model.FavoriteArticleModel;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

/**
 * 请求收藏列表的回调
 *
 */
class FavoriteListCallback
	implements com.android.volley.Response.Listener<BaseModel<List<FavoriteArticleModel>>> {
	
	final FavoriteArticleActivity activity;
	
	FavoriteListCallback(FavoriteArticleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResponse(BaseModel<List<FavoriteArticleModel>> response) {
		activity.listView.onRefreshComplete();
		if (activity.progressDialog != null) activity.progressDialog.dismiss();

		if (response.ReturnCode == 0
				&& response.ReturnObject != null && response.ReturnObject.size() > 0) {
			// lastId 0 marks a first-page load, so earlier entries are cleared before the page is
			// added; later pages only append.
			if (activity.lastId == 0) activity.favorites.clear();
			activity.favorites.addAll(response.ReturnObject);
			// The last item's Id becomes the cursor for the next request; a null last item leaves
			// lastId unchanged.
			FavoriteArticleModel last = response.ReturnObject.get(response.ReturnObject.size() - 1);
			if (last != null) {
				activity.lastId = last.Id;
			}
			activity.favoriteAdapter.notifyDataSetChanged();
		} else {
			// Reached on a failure code and on an empty or null list alike.
			ToastUtils.show(activity.activity, response.Message);
		}
	}
	
}
