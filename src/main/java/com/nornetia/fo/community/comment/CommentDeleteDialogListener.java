/*
 * Handles the delete confirmation for a comment list row: confirming sends the stored id through
 * ArticleNavigator.deleteReply, whose response listener reads this object's fields back;
 * cancelling does nothing.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseComment;

class CommentDeleteDialogListener implements com.common.ui.dialog.ConfirmDialog.OnButtonClickListener
{

    final CommentListAdapter owner;
    final int requestCode;
    /**
     * Read by the response listener: 1 removes the row at position, 2 reloads replies for the
     * stored comment.
     */
    final int operationType;
    final int position;
    final BaseComment comment;

    CommentDeleteDialogListener(CommentListAdapter _commentlistadapter, int _commentid, int i, int _position, 
            BaseComment _comment)
    {
        super();
        owner = _commentlistadapter;
        requestCode = _commentid;
        operationType = i;
        position = _position;
        comment = _comment;
    }

    @Override
	public void onConfirm()
    {
        (new ArticleNavigator()).deleteReply(owner.context, requestCode, new CommentDeleteResponseListener(this));
    }

    @Override
	public void onCancel()
    {
    }
}
