/*
 * Applies one LikeList reply to the fragment. It reopens loading, ends the dialog and refresh
 * indicator, merges the page into items, and clears the stored unread counter for key 2002 when
 * that counter is nonzero.
 */
package com.nornetia.fo.message;

import android.content.Intent;

import com.nornetia.fo.R;
import com.nornetia.fo.message.model.BasePraiseArticle;
import com.nornetia.fo.message.store.MessageCountStore;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class PraiseResponseListener implements
		com.android.volley.Response.Listener<BaseModel<List<BasePraiseArticle>>> {

	PraiseListFragment fragment;

	PraiseResponseListener(PraiseListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(BaseModel<List<BasePraiseArticle>> result) {
		fragment.canLoad = true;
		if (fragment.loadingDialog != null) {
			fragment.loadingDialog.dismiss();
		}
		fragment.listView.onRefreshComplete();
		if (result != null) {
			// The clear comes before ReturnCode is checked, so a failed reload still empties the
			// list.
			if (fragment.lastId == 0) {
				fragment.items.clear();
			}
			if (result.ReturnCode == 0) {
				if (result.ReturnObject != null
						&& result.ReturnObject.size() > 0) {
					// The cursor becomes the Id of the page's last row; a page ending at Id 57
					// makes the next request send lastId=57.
					fragment.lastId = result.ReturnObject.get(result.ReturnObject.size() - 1).Id;
					fragment.items.addAll(result.ReturnObject);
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

		// 点赞
		if (MessageCountStore.getCount(fragment.activity,
				"key_message_count",
				"2002") != 0) {
			// Reached only when the stored count is nonzero, so repeated loads do not send the
			// status broadcast again.
			MessageCountStore.setCount(fragment.activity,
					"key_message_count",
					"2002", 0);
			fragment.activity
					.sendBroadcast(new Intent("com.nornetia.fo.ACTION_MESSAGE_STATUS_CHANGED"));
		}
	}
	
}
