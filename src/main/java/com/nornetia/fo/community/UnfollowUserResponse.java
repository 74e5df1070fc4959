/*
 * Handles the server's answer to unfollowing a comment's author from the comment popup: it shows
 * the message and sets FriendStatus to 0 on ReturnCode 0, or shows a generic error when the
 * response is null.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class UnfollowUserResponse implements ArticleNavigator.FriendActionCallback {
	final CommentOptionsListener parent;
	UnfollowUserResponse(CommentOptionsListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(BaseModel<?> model) {
		if(model != null) {
			ToastUtils.show(parent.activity.activity, model.Message);
			if(model.ReturnCode == 0) {
				parent.comment.FriendStatus = 0;
			}
		} else {
			ToastUtils.show(parent.activity.activity, parent.activity.activity.getString(R.string.unknow_error));
		}
	}
	
}
