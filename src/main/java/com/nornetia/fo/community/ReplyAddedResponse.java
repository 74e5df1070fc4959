/*
 * After a reply is posted on the reply list screen, reloads the list from the start when the floor
 * had fewer than ten replies, then increments the count and rebinds the header.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.dynamic.editor.ReplyPopup;
import com.nornetia.fo.dynamic.model.BaseComment;

class ReplyAddedResponse implements ReplyPopup.CommentResultListener {
	final ReplyListResponse parent;
	ReplyAddedResponse(ReplyListResponse parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(int type, int position, BaseComment reply) {
		if(reply != null) {
			// The check runs before the increment, so a count of 9 still triggers the reload.
			if(parent.activity.replyComment.ReplyCount < 10) {
				parent.activity.lastId = 0;
				parent.activity.replies.clear();
				parent.activity.loadReplies(parent.activity.lastId, true);
			}
			parent.activity.replyComment.ReplyCount++;
			parent.activity.bindReplyHeader();
			parent.activity.adapter.notifyDataSetChanged();
		}
	}
}
