/*
 * Carries out a choice from a comment's popup menu on the reply list screen: the selected label is
 * matched against fixed strings to reply, confirm deletion, follow or unfollow the commenter, or
 * open a report dialog.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.dynamic.ReportDialogs;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.utils.GlobalPopup;

import java.util.List;

class CommentOptionsListener implements GlobalPopup.OnItemSelectedListener {
	/**
	 * These are the labels shown in the popup, indexed the same way as the position passed to
	 * onItemSelected.
	 */
	final List options;
	final ReplyListActivity activity;
	final BaseComment comment;
	final int position;
	CommentOptionsListener(ReplyListActivity activity, List options, BaseComment comment, int position) {
		this.activity = activity;
		this.options = options;
		this.comment = comment;
		this.position = position;
	}

	@Override
	public void onItemSelected(int position) {
		// Matching is by exact string, so a label outside the five known ones falls through every
		// branch and nothing happens.
		String op = (String) options.get(position);
		if("回复".equals(op)) {
			activity.replyToComment(position, true, comment);
		} else if("删除".equals(op)) {
			activity.showDeleteConfirm(1, comment.ReplyId, position, comment);
		} else if("关注TA".equals(op)) {
			// The follow and unfollow results arrive later through FollowUserResponse and
			// UnfollowUserResponse, which update this comment's FriendStatus.
			new ArticleNavigator().followUser(activity.activity, comment.UserId, new FollowUserResponse(this));
		} else if("取消关注".equals(op)) {
			new ArticleNavigator().unfollowUser(activity.activity, comment.UserId, new UnfollowUserResponse(this));
		} else if("举报".equals(op)) {
			ReportDialogs.showReportDialog(activity.activity, 2, "" + this.position, position, null);
		}
	}

}
