/*
 * Applies one page of topics to TopicListActivity. After hiding the footer, ending the refresh and
 * dismissing progress, page 1 resets topics and the page counter, and picker mode runs
 * insertSearchTopic before new topics are appended. A non-empty reply advances page and clears
 * noMoreData; an empty, missing or null reply sets it. The whole topics list then goes to the
 * adapter.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.BaseTopic;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class TopicListCallback implements com.android.volley.Response.Listener<BaseModel<List<BaseTopic>>> {
	
	final TopicListActivity activity;
	final int page;
	
	TopicListCallback(TopicListActivity activity, int page) {
		this.activity = activity;
		this.page = page;
	}

	@Override
	public void onResponse(final BaseModel<List<BaseTopic>> response) {
		activity.footerView.setVisibility(View.GONE);
		activity.listView.onRefreshComplete();
		activity.canLoadMore = true;
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		if (response == null) {
			ToastUtils.show(activity.activity, activity.getString(com.nornetia.fo.R.string.unknow_error));
			activity.noMoreData = true;
			return;
			
		}
		// Page 1 is a fresh load: old topics are cleared and the counter reset, so a non-null page
		// 1 reply then leaves page at 2.
		if (page == 1) {
			activity.topics.clear();
			activity.page = 1;
		}
		if (activity.fromTopicPicker) {
			activity.insertSearchTopic();
		}
		if (response.ReturnObject != null) {
			activity.topics.addAll(response.ReturnObject);
			activity.page ++;
			if (response.ReturnObject.size() == 0) {
				activity.noMoreData = true;
			}else {
				activity.noMoreData = false;
			}
		}else {
			activity.noMoreData = true;
		}
		if (activity.topics != null) {
			// The full topics list is passed to addAll each time, not only the page just received.
			activity.topicAdapter.addAll(activity.topics);
			activity.topicAdapter.notifyDataSetChanged();
		}
	}
}
