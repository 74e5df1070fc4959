/*
 * Applies the server answer to a comment deletion started by CommentDeleteDialogListener, using
 * that listener's adapter, position, operation type and comment. A non-null response always has
 * its message toasted first; a missing response shows the generic unknown-error string instead.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.R;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class CommentDeleteResponseListener implements com.nornetia.fo.dynamic.editor.ArticleNavigator.FriendActionCallback
{

    final CommentDeleteDialogListener parent;

    CommentDeleteResponseListener(CommentDeleteDialogListener _parent)
    {
        super();
        parent = _parent;
    }

    @Override
	public void onResult(BaseModel<?> basemodel)
    {
        if (basemodel != null)
        {
            ToastUtils.show(parent.owner.context, basemodel.Message);
            // Any nonzero return code counts as failure and leaves the list as it was; operation
            // types other than 1 and 2 also change nothing.
            if (basemodel.ReturnCode != 0)
                return;
            if (parent.operationType == 1)
            {
                parent.owner.comments.remove(parent.position);
                parent.owner.notifyDataSetChanged();
                return;
            }
            if (parent.operationType == 2)
            {
                parent.owner.loadReplies(parent.comment.ReplyId, parent.position);
                return;
            }
        } else
        {
            ToastUtils.show(parent.owner.context, parent.owner.context.getString(R.string.unknow_error));
        }
    }
}
