/*
 * Applies one At_TimeLine reply to the fragment. It reopens loading, ends the dialog and refresh
 * indicator, and merges the page into items. It then clears the stored unread counter for key 2001
 * when that counter is nonzero.
 */
package com.nornetia.fo.message;

import android.content.Intent;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.nornetia.fo.message.store.MessageCountStore;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class AtArticleResponseListener implements
		com.android.volley.Response.Listener<BaseModel<BaseArticleList>> {

	AtArticleListFragment fragment;

	AtArticleResponseListener(AtArticleListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(BaseModel<BaseArticleList> result) {
		fragment.canLoad = true;
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();
		}
		fragment.listView.onRefreshComplete();
		if (result != null) {
			// The clear comes before ReturnCode is checked, so a failed reload still empties the
			// list.
			if (fragment.lastTimestamp == 0) {
				fragment.items.clear();
			}
			if (result.ReturnCode == 0) {
				if (result.ReturnObject != null && result.ReturnObject.list != null && result.ReturnObject.list.size() > 0) {
					// The next request continues from the ts the server returned; for example,
					// ts=1500 here makes the next query send &ts=1500.
					fragment.lastTimestamp = result.ReturnObject.ts;
					fragment.items.addAll(result.ReturnObject.list);
				} else {
					// An empty page stops further pull-up loads until a pull-down resets noMore.
					fragment.noMore = true;
				}
			} else {
				fragment.noMore = true;
            	ToastUtils.show(fragment.activity, result.Message);
			}
			if (fragment.adapter != null) {
				fragment.adapter.notifyDataSetChanged();
			}
		} else {
			fragment.noMore = true;
        	ToastUtils.show(fragment.activity, fragment.activity.getString(R.string.unknow_error));
		}

		// @
		if (MessageCountStore.getCount(fragment.activity,
				"key_message_count",
				"2001") != 0) {
			// Reached only when the stored count is nonzero, so repeated loads do not send the
			// status broadcast again.
			MessageCountStore.setCount(fragment.activity,
					"key_message_count",
					"2001", 0);
			fragment.activity
					.sendBroadcast(new Intent("com.nornetia.fo.ACTION_MESSAGE_STATUS_CHANGED"));
		}
	}

}
