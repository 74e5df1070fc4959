/*
 * Confirm-dialog handler that sends the delete request for one reply; the answer goes to
 * ReplyDeleteResponse, which reads operateType to decide whether to close the screen.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.dynamic.editor.ArticleNavigator;

class ReplyDeleteAction implements com.common.ui.dialog.ConfirmDialog.OnButtonClickListener {
	final int replyId;
	final int operateType;
	final ReplyListActivity activity;
	ReplyDeleteAction(ReplyListActivity activity, int replyId, int operateType) {
		this.activity = activity;
		this.replyId = replyId;
		this.operateType = operateType;
	}

	@Override
	public void onConfirm() {
		new ArticleNavigator().deleteReply(activity.activity, replyId, new ReplyDeleteResponse(this));
	}

	/**
	 * Cancelling sends nothing, so the reply stays.
	 */
	@Override
	public void onCancel() {
	}
}
