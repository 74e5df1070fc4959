/*
 * Handles the parsed reply of a comment submission. The loading state is hidden first, and the
 * server message is toasted for any non-null reply. On ReturnCode 0 the popup is flagged and
 * dismissed, and its comment listener gets the reply type, source type and new comment.
 */
package com.nornetia.fo.dynamic.editor;

import com.android.volley.Response.Listener;
import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

/**
 * 评论提交结果监听
 */
class CommentSubmitResponseHandler implements Listener<BaseModel<BaseComment>> {

	final ReplyPopup owner;

	CommentSubmitResponseHandler(ReplyPopup owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(BaseModel<BaseComment> data) {
		this.owner.hideLoading();
		if (data != null) {
			ToastUtils.show(this.owner.context, data.Message);
			if (data.ReturnCode == 0) {
				// pending is set before dismiss() is called, so it is already true while the popup
				// closes.
				this.owner.pending = true;
				this.owner.dismiss();
				BaseComment comment = data.ReturnObject;
				if (this.owner.commentListener != null) {
					this.owner.commentListener.onResult(this.owner.reply_type, this.owner.source_type, comment);
				}
			}
		} else {
			// A null reply has no server message, so a local error string is toasted and the popup
			// stays open.
			ToastUtils.show(this.owner.context, this.owner.context.getString(R.string.unknow_error));
		}
	}

}
