/*
 * Receives a newly posted reply from ReplyPopup and merges it into the adapter's comment at the
 * given position. It creates the reply list when needed, increments ReplyCount and redraws the
 * whole list.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.dynamic.editor.ReplyPopup;
import com.nornetia.fo.dynamic.model.BaseComment;

import java.util.ArrayList;

class ReplyAddedListener implements ReplyPopup.CommentResultListener {
    final CommentListAdapter adapter;

    ReplyAddedListener(CommentListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(int type, int position, BaseComment newReply) {
        // A null reply or an out-of-range position is dropped without a redraw.
        if (newReply != null && adapter.comments.size() > position) {
            BaseComment repliedComment = adapter.comments.get(position);
            if (repliedComment != null) {
                if (repliedComment.Replies == null) {
                    repliedComment.Replies = new ArrayList<BaseComment>();
                }
                // only the first two replies are kept inline
                if (repliedComment.ReplyCount < 2) {
                    repliedComment.Replies.add(newReply);
                }
                // The count rises even when the reply is not stored inline: with ReplyCount 2 the
                // reply is skipped, but the count becomes 3.
                repliedComment.ReplyCount++;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
