package com.nornetia.fo.select;

import android.view.View;

import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.quararex.dna.model2.BaseModel;

class CategoryLoadListener implements com.android.volley.Response.Listener<BaseModel<BaseArticleCategoryList>> {

	final ArticleSelectFragment owner;

	CategoryLoadListener(ArticleSelectFragment fragment) {
		this.owner = fragment;
	}

	/**
	 * Always ends the refresh. On ReturnCode 0 with an object, swaps the retry list for tabs and
	 * pager. It then saves the categories for the error fallback and builds the tabs. Anything
	 * else changes nothing more.
	 */
	@Override
	public void onResponse(BaseModel<BaseArticleCategoryList> response) {
		owner.listView.onRefreshComplete();
		if (response != null) {
			if (response.ReturnCode == 0 && response.ReturnObject != null) {
				owner.listView.setVisibility(View.GONE);
				owner.tabIndicator.setVisibility(View.VISIBLE);
				owner.viewPager.setVisibility(View.VISIBLE);
                BaseArticleCategoryList.setArticleCategoryList(owner.activity, "TREASURE_ARTICLE_CATEGORY", response
                        .ReturnObject);
				owner.addCategoryTabs(response.ReturnObject);
			}
		}
	}
}
