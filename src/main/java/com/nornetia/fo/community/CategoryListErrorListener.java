/*
 * On a failed section request, stops the pull-to-refresh spinner and falls back to the category
 * list last saved under the COMMUNITY_MODULE key by the success listener.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.quararex.dna.network.ErrorCallback;

class CategoryListErrorListener implements ErrorCallback
{
    final CommunityMainFragment fragment;

    CategoryListErrorListener(CommunityMainFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
	public void onError(com.android.volley.VolleyError envelop)
	{
		fragment.moduleListView.onRefreshComplete();
		// 载入失败
		BaseArticleCategoryList categoryList = BaseArticleCategoryList.getArticleCategoryList(
				fragment.activity, "COMMUNITY_MODULE");

		// A missing or empty saved list leaves the current categories and adapter unchanged.
		if (categoryList != null && categoryList.Categories != null
				&& categoryList.Categories.size() > 0) {
			fragment.categories = categoryList.Categories;
			fragment.moduleAdapter.setCategories(fragment.categories);
			fragment.moduleAdapter.notifyDataSetChanged();
		}
	}
}
