/*
 * Mirror of HolderFollowResultListener for unfollow requests. It shows the server message and, on
 * return code zero, resets the bound click listener's comment FriendStatus to 0; a null reply
 * shows a generic error toast.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class HolderUnfollowResultListener implements ArticleNavigator.FriendActionCallback {
    final CommentListAdapter.CommentClickListener holder;

    HolderUnfollowResultListener(CommentListAdapter.CommentClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(BaseModel<?> model) {
        if (model != null) {
            ToastUtils.show(holder.adapter.context, model.Message);
            if (model.ReturnCode == 0) {
                // No redraw is requested here.
                holder.comment.FriendStatus = 0;
            }
        } else {
            ToastUtils.show(holder.adapter.context, holder.adapter.context.getString(R.string.unknow_error));
        }
    }
}
