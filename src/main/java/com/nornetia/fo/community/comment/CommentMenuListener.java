/*
 * Dispatches a choice from a comment's popup menu by matching the chosen item's label text. Each
 * match calls into the adapter, ArticleNavigator, ReportDialogs or the adapter's context cast to
 * ArticleDetailActivity. The item list, position, comment and floor are fixed at construction.
 * Follow and unfollow results come back through FollowResultListener and UnfollowResultListener,
 * which update this comment's FriendStatus.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.community.ArticleDetailActivity;
import com.nornetia.fo.dynamic.ReportDialogs;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.utils.GlobalPopup;

import java.util.List;

class CommentMenuListener implements GlobalPopup.OnItemSelectedListener {
    final CommentListAdapter adapter;
    final List items;
    final int position;
    final BaseComment comment;
    final int floor;

    CommentMenuListener(CommentListAdapter adapter, List list, int i, BaseComment basecomment, int floor) {
        this.adapter = adapter;
        this.items = list;
        this.position = i;
        this.comment = basecomment;
        this.floor = floor;
    }

    @Override
    public void onItemSelected(int i) {
        // The index picks the label from the same list that filled the popup, so the list must
        // hold Strings in display order; a label matching no branch is ignored.
        String s1 = (String) items.get(i);
        if ("回复".equals(s1)) {
            adapter.sendReply(position, true, comment);
        } else if ("删除".equals(s1)) {
            adapter.showDeleteDialog(1, comment.ReplyId, position, comment);
        } else if ("关注TA".equals(s1)) {
            new ArticleNavigator().followUser(adapter.context, comment.UserId, new FollowResultListener(this));
        } else if ("取消关注".equals(s1)) {
            //unfollow
            new ArticleNavigator().unfollowUser(adapter.context, comment.UserId, new UnfollowResultListener(this));
        } else if ("举报".equals(s1)) {
            ReportDialogs.showReportDialog(adapter.context, 2, "" + floor, position, null);
        } else if ("编辑目录".equals(s1)) {
            // Catalog edit and delete reuse the adapter's click listener, invoked with a null
            // view, rather than duplicating its logic.
            adapter.new CommentClickListener(CommentListAdapter.CommentClickListener.ACTION_EDIT_CATALOG, comment.ReplyId, position, comment).onClick(null);
        } else if ("删除目录".equals(s1)) {
            adapter.new CommentClickListener(CommentListAdapter.CommentClickListener.ACTION_DELETE_CATALOG, comment.ReplyId, position, comment).onClick(null);
        } else if ("只看TA".equals(s1)) {
            ((ArticleDetailActivity) adapter.context).setTargetUser(comment.UserId);
        } else if ("取消只看TA".equals(s1)) {
            ((ArticleDetailActivity) adapter.context).setTargetUser(0);
        }
    }
}
