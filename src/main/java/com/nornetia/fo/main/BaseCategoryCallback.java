/*
 * Handles the base article-category response. A null response is dropped. A ReturnCode of 0 with a
 * non-null object is saved under BASE_ARTICLE_CATEGORY.
 */
package com.nornetia.fo.main;

import com.android.volley.Response;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.quararex.dna.model2.BaseModel;

class BaseCategoryCallback implements
		Response.Listener<BaseModel<BaseArticleCategoryList>> {

	final MainActivity activity;
	final long timestamp;

	BaseCategoryCallback(MainActivity activity, long timestamp) {
		this.activity = activity;
		this.timestamp = timestamp;
	}

	@Override
	public void onResponse(BaseModel<BaseArticleCategoryList> response) {
		if (response == null) {
			return;
		}
		if (response.ReturnCode == 0 && response.ReturnObject != null) {
			BaseArticleCategoryList.setArticleCategoryList(activity.activity,
					"BASE_ARTICLE_CATEGORY", response.ReturnObject);
		}
		// Any non-null response records this request's timestamp as the last update, including a
		// response with an error code.
		activity.cacheStore.put("LAST_UPDATE_BASE_ARTICLE_CATEGORY_KEY", timestamp);
	}

}
