/*
 * Receives the article category list for DynamicSendActivity. A usable reply is first saved under
 * the key BASE_ARTICLE_CATEGORY, then its Categories replace the activity's list; when built with
 * reload true it also opens the category dialog at index 0. Null replies and nonzero codes end the
 * call silently.
 */
package com.nornetia.fo.dynamic;

import com.nornetia.fo.discover.model.BaseArticleCategory;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class DynamicSendCategoryCallback implements com.android.volley.Response.Listener<BaseModel<BaseArticleCategoryList>> {
	
	final DynamicSendActivity activity;
	final boolean reload;
	
	DynamicSendCategoryCallback(DynamicSendActivity activity, boolean reload) {
		this.activity = activity;
		this.reload = reload;
	}

	@Override
	public void onResponse(final BaseModel<BaseArticleCategoryList> response) {
		if (response == null || response.ReturnCode != 0 || response.ReturnObject == null) {
			return;
		}
		//保存分类列表
		BaseArticleCategoryList.setArticleCategoryList(activity.context, "BASE_ARTICLE_CATEGORY", response.ReturnObject);
		
		final List<BaseArticleCategory> categories = response.ReturnObject.Categories;
		// An empty Categories list has still been saved above but leaves the activity's current
		// categories untouched.
		if (categories == null || categories.size() <= 0) {
			return;
		}
		
		activity.categories.clear();
		activity.categories.addAll(categories);
		
		if (reload) {
			activity.showCategoryDialog(0);
		}
	}
}
