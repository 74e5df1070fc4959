/*
 * On a successful section request, stops the pull-to-refresh spinner and saves the categories
 * under COMMUNITY_MODULE, so the error listener can reuse them. It then replaces the fragment's
 * categories and asks the cache manager to load the read-count cache.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.community.cache.ArticleCacheManager;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.quararex.dna.model2.BaseModel;

class CategoryListResponseListener implements com.android.volley.Response.Listener<BaseModel<BaseArticleCategoryList>>
{
    final CommunityMainFragment fragment;

    CategoryListResponseListener(CommunityMainFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
	public void onResponse(BaseModel<BaseArticleCategoryList> result)
	{
		fragment.moduleListView.onRefreshComplete();
		// 载入成功
		if (result != null && result.ReturnCode == 0) {
			if (result.ReturnObject != null) {
				BaseArticleCategoryList.setArticleCategoryList(fragment.activity, "COMMUNITY_MODULE",
						result.ReturnObject);
				fragment.categories = result.ReturnObject.Categories;
				// moduleAdapter is not notified in this method; the fragment's onResult is where
				// setCategories is called on it.
				ArticleCacheManager.loadArticleCache(fragment.activity, fragment);
			}
		}
	}
}
