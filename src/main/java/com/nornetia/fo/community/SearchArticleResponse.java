/*
 * Applies one page of article search results to SearchFragment. It ends the loading state first,
 * whatever the outcome. On success it clears the list for page 1, appends the results and advances
 * the fragment's page counter. An empty page, a null list, an error code or a null response sets
 * endReached.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseSearchArticle;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class SearchArticleResponse implements com.android.volley.Response.Listener<BaseModel<List<BaseSearchArticle>>> {
	/**
	 * This is the page this request asked for, kept apart from the fragment's page field, which
	 * this callback increments.
	 */
	final int page;
	final SearchFragment parent;
	SearchArticleResponse(SearchFragment parent, int page) {
		this.parent = parent;
		this.page = page;
	}

	@Override
	public void onResponse(BaseModel<List<BaseSearchArticle>> model) {
		parent.loaded2 = true;
		if(parent.loadingDialog != null) {
			parent.loadingDialog.dismiss();
		}
		parent.resultList.onRefreshComplete();
		SearchFragment.showState(parent, SearchFragment.STATE_RESULT);
		if(model != null) {
			if(model.ReturnCode == 0) {
				//搜索第一页之前清空数据
				if(page == 1) {
					parent.searchResults.clear();
				}
				if(model.ReturnObject != null) {
					parent.searchResults.addAll(model.ReturnObject);
					if(parent.resultAdapter != null) {
						parent.resultAdapter.notifyDataSetChanged();
					}
					if(model.ReturnObject.size() == 0) {
						parent.endReached = true;
					} else {
						parent.endReached = false;
						// The page advances only after a non-empty page: if page 1 returns ten
						// items the next pull asks for page 2, while an empty page leaves the
						// number where it was.
						parent.page++;
					}
				} else {
					parent.endReached = true;
				}
			} else {
				parent.endReached = true;
				ToastUtils.show(parent.activity, model.Message);
			}
		} else {
			parent.endReached = true;
			ToastUtils.show(parent.activity, parent.activity.getString(R.string.unknow_error));
		}
	}
}
