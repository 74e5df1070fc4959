/*
 * Handles a failed category request. It ends the pull-to-refresh, asks the user to check the
 * network, and falls back to the categories CategoryLoadListener saved under
 * TREASURE_ARTICLE_CATEGORY.
 */
package com.nornetia.fo.select;

import android.view.View;

import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.quararex.dna.network.ErrorCallback;
import com.quararex.dna.utils.ToastUtils;

class CategoryErrorListener implements ErrorCallback {

	final ArticleSelectFragment owner;

	CategoryErrorListener(ArticleSelectFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onError(com.android.volley.VolleyError error) {
		owner.listView.onRefreshComplete();
		ToastUtils.show(owner.activity,"请检查网络设置");
        BaseArticleCategoryList categoryList = BaseArticleCategoryList.getArticleCategoryList(owner.activity,
                "TREASURE_ARTICLE_CATEGORY");
		// With at least one saved category the tabs are built from it; with none, only the
		// pull-to-refresh list is shown, so the user can pull to retry.
		if(categoryList != null && categoryList.Categories != null && categoryList.Categories.size()>0){
			owner.listView.setVisibility(View.GONE);
			owner.tabIndicator.setVisibility(View.VISIBLE);
			owner.viewPager.setVisibility(View.VISIBLE);
			owner.addCategoryTabs(categoryList);
		}else{
			owner.listView.setVisibility(View.VISIBLE);
			owner.tabIndicator.setVisibility(View.GONE);
			owner.viewPager.setVisibility(View.GONE);
		}
	}
}
