/*
 * Handles the reply to a follow request sent from CommentMenuListener: toasts the server message
 * and, on return code zero, sets the owner's comment FriendStatus to 1.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class FollowResultListener implements ArticleNavigator.FriendActionCallback {

    final CommentMenuListener owner;

    FollowResultListener(CommentMenuListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BaseModel<?> model) {
        if (model != null) {
            ToastUtils.show(owner.adapter.context, model.Message);
            if (model.ReturnCode == 0) {
                // Only the local comment object changes; no list redraw is requested here.
                owner.comment.FriendStatus = 1;
            }
        } else {
            ToastUtils.show(owner.adapter.context, owner.adapter.context.getString(R.string.unknow_error));
        }
    }
}
