/*
 * Refreshes the replies of the comment at a given position after a reply action. It adjusts that
 * comment's ReplyCount according to the action code, then replaces the comment's reply list with
 * the returned one. If the position no longer exists in the activity's comments, the response is
 * dropped. A null response shows a generic error toast.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;
import com.android.volley.Response.Listener;

import java.util.ArrayList;
import java.util.List;

class CommentReplyLoadCallback implements
        Listener<BaseModel<List<BaseComment>>> {
    final ArticleDetailActivity activity;
    final int position;
    final int action;

    CommentReplyLoadCallback(ArticleDetailActivity activity,
            int position, int action) {
        super();
        this.activity = activity;
        this.position = position;
        this.action = action;
    }

    @Override
    public void onResponse(BaseModel<List<BaseComment>> response) {
        if (response != null) {
            // A position at or beyond the list size, for example after the list was reloaded,
            // skips all updates, including the toast.
            if (activity.comments.size() > position) {
                // Code 212 increments the count and 211 decrements it. Any other code leaves the
                // count unchanged but still reloads the replies.
                if (action == 212) {
                    activity.comments.get(position).ReplyCount++;
                } else if (action == 211) {
                    activity.comments.get(position).ReplyCount--;
                }
                List<BaseComment> replies = activity.comments
                        .get(position).Replies;
                // The list is cleared before the return code is checked, so a failed response
                // leaves the comment with no replies shown.
                if (replies == null) {
                    replies = new ArrayList<BaseComment>();
                    activity.comments.get(position).Replies = replies;
                } else {
                    replies.clear();
                }
                if (response.ReturnCode == 0 && response.ReturnObject != null) {
                    List<BaseComment> data = response.ReturnObject;
                    if (data != null && data.size() > 0) {
                        replies.addAll(data);
                    }
                } else {
                    ToastUtils.show(activity.activity,
                            response.Message);
                }
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            ToastUtils
                    .show(activity.activity, 
                            activity.activity.getResources().getString(R.string.unknow_error));
        }
    }
}
