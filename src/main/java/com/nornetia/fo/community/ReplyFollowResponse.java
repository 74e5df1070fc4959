/*
 * Handles the follow answer raised from ReplyListActivity.ReplyActionListener: it shows the server
 * message and sets the comment's FriendStatus to 1 on ReturnCode 0, or shows a generic error when
 * the response is null.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class ReplyFollowResponse implements ArticleNavigator.FriendActionCallback {
	final ReplyListActivity.ReplyActionListener parent;
	ReplyFollowResponse(ReplyListActivity.ReplyActionListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(BaseModel<?> model) {
		if(model != null) {
			ToastUtils.show(parent.owner.activity, model.Message);
			if(model.ReturnCode == 0) {
				parent.comment.FriendStatus = 1;
			}
		} else {
			ToastUtils.show(parent.owner.activity, parent.owner.activity.getString(R.string.unknow_error));
		}
	}
}
