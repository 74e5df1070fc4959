/*
 * Handles the server's answer to following a comment's author: it shows the returned message and,
 * on ReturnCode 0, sets the comment's FriendStatus to 1; a null response shows a generic error.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class FollowUserResponse implements ArticleNavigator.FriendActionCallback {
	final CommentOptionsListener parent;
	FollowUserResponse(CommentOptionsListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(BaseModel<?> model) {
		if(model != null) {
			ToastUtils.show(parent.activity.activity, model.Message);
			// Any nonzero code still shows the message but leaves FriendStatus unchanged.
			if(model.ReturnCode == 0) {
				parent.comment.FriendStatus = 1;
			}
		} else {
			ToastUtils.show(parent.activity.activity, parent.activity.activity.getString(R.string.unknow_error));
		}
	}
	
}
