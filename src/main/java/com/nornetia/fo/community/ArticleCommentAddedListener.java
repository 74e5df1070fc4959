/*
 * Updates the article screen after a comment is posted: it increments the article's reply count
 * and, when fewer than ten comments are loaded, reloads replies from floor 0.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.dynamic.editor.ReplyPopup;
import com.nornetia.fo.dynamic.model.BaseComment;

class ArticleCommentAddedListener implements ReplyPopup.CommentResultListener {
	final ArticleDetailActivity activity;
	ArticleCommentAddedListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int type, int targetId, BaseComment comment) {
		// With a null comment neither the count nor the list changes.
		if(comment != null) {
			activity.article.ReplyCount++;
			if(activity.comments == null || activity.comments.size() < 10) {
				activity.floorNumber = 0;
				activity.loadReplies(false, activity.floorNumber, true);
			}
		}
	}
}
