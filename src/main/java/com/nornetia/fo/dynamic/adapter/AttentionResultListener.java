/*
 * Reports the outcome of a follow request as a toast; on success it marks the friend as followed
 * and redraws the friend list.
 */
package com.nornetia.fo.dynamic.adapter;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class AttentionResultListener implements ArticleNavigator.FriendActionCallback {
	final AttentionDialogListener holder;

	AttentionResultListener(AttentionDialogListener holder) {
		this.holder = holder;
	}

	@Override
	public void onResult(BaseModel<?> result) {
		if (result != null) {
			ToastUtils.show(holder.itemClick.adapter.context, result.Message);
			if (result.ReturnCode == 0) {
				// Moving FriendStatusCode from 0 to 1 makes getView show the followed label in
				// gray, and the next row tap offers chat and unfollow.
				holder.friend.FriendStatusCode++;
				holder.itemClick.adapter.notifyDataSetChanged();
			}
		} else {
			// A null result has no server message, so the generic unknown-error string is shown
			// instead.
			ToastUtils.show(holder.itemClick.adapter.context, holder.itemClick.adapter.context.getString(R.string.unknow_error));
		}
	}
}
