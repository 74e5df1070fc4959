/*
 * When the category-list request fails, rebuilds the category fragments of
 * ModuleArticleListActivity from the list last stored for its section.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.quararex.dna.network.ErrorCallback;

class CategoryListErrorListener2 implements ErrorCallback {

	final ModuleArticleListActivity activity;
	
	CategoryListErrorListener2(ModuleArticleListActivity act) {
		this.activity = act;
	}
	
	@Override
	public void onError(com.android.volley.VolleyError error) {
		BaseArticleCategoryList list = BaseArticleCategoryList.getArticleCategoryList(activity.activity, 
        		"BASE_ARTICLE_CATEGORY_" + activity.sectionCode);
        // With no stored list, or an empty one, nothing is added by this callback.
        if(list != null && list.Categories != null && list.Categories.size() > 0) {
			activity.addCategoryFragments(list);
		}

	}

}
