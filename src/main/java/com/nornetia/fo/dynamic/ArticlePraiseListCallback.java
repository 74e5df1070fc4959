/*
 * Handles the reply for one page of praise entries on an ArticlePraiseListActivity, writing
 * straight into the activity's fields. It first dismisses the progress dialog, hides the footer
 * and ends the pull refresh. On ReturnCode 0 it replaces (page 0) or extends praises, refreshes
 * the adapter and records reachedEnd and lastId. A null reply or a nonzero code sets reachedEnd
 * and shows a toast.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseArticlePraise;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

/**
 * 点赞列表回调
 *  
 */
class ArticlePraiseListCallback implements com.android.volley.Response.Listener<BaseModel<List<BaseArticlePraise>>> {
	
	final ArticlePraiseListActivity activity;
	final int page;
	
	ArticlePraiseListCallback(ArticlePraiseListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onResponse(final BaseModel<List<BaseArticlePraise>> response) {
		activity.hasMore = true;
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		activity.footerView.setVisibility(View.GONE);
		activity.listView.onRefreshComplete();
		if (response != null) {
			if (response.ReturnCode == 0) {
				// Page 0 is a fresh load, so old entries are dropped before the new ones are
				// added; any other page appends.
				if (page == 0) {
					activity.praises.clear();
				}
				if (response.ReturnObject != null) {
					activity.praises.addAll(response.ReturnObject);
					if (activity.adapter != null) {
						activity.adapter.notifyDataSetChanged();
					}
					final int size = response.ReturnObject.size();
					if (size == 0) {
						activity.reachedEnd = true;
					}else {
						activity.reachedEnd = false;
						// lastId takes the Id of the last entry in this batch; entries with Ids 9,
						// 7, 4 leave lastId at 4.
						activity.lastId = response.ReturnObject.get(size - 1).Id;
					}
				} else {
					activity.reachedEnd = true;
				}
			} else {
				activity.reachedEnd = true;
				ToastUtils.show(activity.context, response.Message);
			}
		} else {
			activity.reachedEnd = true;
			ToastUtils.show(activity.context, activity.context
					.getString(R.string.unknow_error));
		}
	}
}
