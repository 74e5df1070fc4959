/*
 * Runs after a reply is posted. It increments the article's reply count and, while no comments are
 * held or fewer than 10 are, reloads replies from floor 0. With 10 or more loaded, the list is
 * left as it is.
 */
package com.nornetia.fo.select;

import com.nornetia.fo.dynamic.editor.ReplyPopup.CommentResultListener;
import com.nornetia.fo.dynamic.model.BaseComment;

class CommentAddedListener implements CommentResultListener {

	final SelectArticleDetailActivity activity;

	CommentAddedListener(SelectArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int articleType, int articleId,
			BaseComment comment) {
		if (comment != null) {
			activity.article.ReplyCount++;
			if (activity.comments == null || activity.comments.size() < 10) {
				activity.floorNumber = 0;
				activity.loadReplies(false, activity.floorNumber, true);
			}
		}
	}
}
