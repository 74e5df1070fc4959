/*
 * Applies one page of topic articles to TopicDynamicActivity. It always ends the progress dialog
 * and refresh and sets canLoadMore. On ReturnCode 0 with a body it stores ts as lastTimestamp,
 * appends any articles or marks reachedEnd when none come, and refreshes the adapter. Errors mark
 * reachedEnd and show a toast.
 */
package com.nornetia.fo.dynamic;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class TopicDynamicArticleListCallback implements com.android.volley.Response.Listener<BaseModel<BaseArticleList>> {
	
	final TopicDynamicActivity activity;
	
	TopicDynamicArticleListCallback(TopicDynamicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(final BaseModel<BaseArticleList> response) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		activity.listView.onRefreshComplete();
		activity.canLoadMore = true;
		if (response != null) {
			if (response.ReturnCode == 0) {
				if (response.ReturnObject != null) {
					activity.lastTimestamp = response.ReturnObject.ts;
					if (response.ReturnObject.list == null || response.ReturnObject.list.size() == 0) { //没有更多了
						activity.reachedEnd = true;
					}else {
						// Articles are only appended here, never cleared, so a fresh load must
						// empty articles before its reply arrives.
						activity.articles.addAll(response.ReturnObject.list);
					}
					activity.adapter.setArticles(activity.articles);
					activity.adapter.notifyDataSetChanged();
				}
			} else {
				activity.reachedEnd = true;
				ToastUtils.show(activity.context, response.Message);
			}
		} else {
			activity.reachedEnd = true;
			ToastUtils.show(activity.context, activity.context.getString(R.string.unknow_error));
		}
	}
}
