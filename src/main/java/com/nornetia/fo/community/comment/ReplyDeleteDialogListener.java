/*
 * Receives the confirmation buttons for a reply deletion. Confirm asks ArticleNavigator to delete
 * the reply whose id came in as requestCode; the response listener later reads the owner,
 * operation type and position stored here.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.dynamic.editor.ArticleNavigator;

class ReplyDeleteDialogListener implements com.common.ui.dialog.ConfirmDialog.OnButtonClickListener {

    final ReplyListAdapter owner;
    final int requestCode;
    final int operationType;
    final int position;

    ReplyDeleteDialogListener(ReplyListAdapter _owner, int _requestCode, int _operationType, int _position) {
        owner = _owner;
        requestCode = _requestCode;
        operationType = _operationType;
        position = _position;
    }

    @Override
	public void onConfirm() {
		new ArticleNavigator().deleteReply(owner.context, requestCode, new ReplyDeleteResponseListener(this));
	}

	@Override
    public void onCancel() {
    }
}
