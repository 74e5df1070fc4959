/*
 * Applies one page of the mention-reply list to AtReplyFragment, advancing its cursor and
 * end-of-list flag, then clears a stored unread count and broadcasts the change.
 */
package com.nornetia.fo.message;

import android.content.Intent;

import com.nornetia.fo.R;
import com.nornetia.fo.message.store.MessageCountStore;
import com.nornetia.fo.message.model.BaseAtReply;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class AtReplyResponseListener implements com.android.volley.Response.Listener<BaseModel<List<BaseAtReply>>> {
	AtReplyResponseListener(AtReplyFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onResponse(BaseModel<List<BaseAtReply>> result) {
		fragment.canLoadMore = true;
		if (fragment.loadingDialog != null)
			fragment.loadingDialog.dismiss();
		fragment.listView.onRefreshComplete();
		if (result != null) {
			// A zero cursor marks a first-page load, and the list is cleared before ReturnCode is
			// checked.
			if (fragment.lastReplyId == 0)
				fragment.replies.clear();
			if (result.ReturnCode == 0) {
				if (result.ReturnObject != null && result.ReturnObject.size() > 0) {
					// The cursor becomes the last item's ReplyId; for example, a page ending with
					// ReplyId 57 makes the next request use lastId=57.
					fragment.lastReplyId = result.ReturnObject.get(result.ReturnObject.size() - 1).ReplyId;
					fragment.replies.addAll(result.ReturnObject);
				} else {
					// An empty page ends paging until a pull-down resets noMoreData.
					fragment.noMoreData = true;
				}
			} else {
				fragment.noMoreData = true;
				ToastUtils.show(fragment.activity, result.Message);
			}
			if (fragment.adapter != null)
				fragment.adapter.notifyDataSetChanged();
		} else {
			fragment.noMoreData = true;
			ToastUtils.show(fragment.activity, fragment.activity.getString(R.string.unknow_error));
		}

		//更新消息数量
		int count = MessageCountStore.getCount(fragment.activity,
				"key_message_count",
				"2007");

		// The broadcast is sent only when the stored count was nonzero; ChatRoomListFragment
		// registers for this action.
		if(count!=0) {
			MessageCountStore.setCount(fragment.activity,
					"key_message_count",
					"2007", 0);
			fragment.activity
					.sendBroadcast(new Intent(
							"com.nornetia.fo.ACTION_MESSAGE_STATUS_CHANGED"));
		}
	}

	final AtReplyFragment fragment;
}
