/*
 * Handles the like and unlike replies with one listener. On ReturnCode 0 it reads the direction
 * from the server's message text, adjusts IsLike and LikeCount, then redraws the bottom bar and
 * the header's count. A null reply shows the unknown-error text.
 */
package com.nornetia.fo.select;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator.FriendActionCallback;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class LikeStatusListener implements FriendActionCallback {

	final SelectArticleDetailActivity activity;

	LikeStatusListener(SelectArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(BaseModel<?> response) {
		if (null != response) {
			ToastUtils.show(activity.activity, response.Message);
			if (response.ReturnCode == 0) {
				// A success whose message matches neither text changes no flag or count but still
				// redraws.
				if ("点赞成功".equals(response.Message)) {
					activity.article.IsLike = true;
					activity.article.LikeCount++;
				} else if ("取消点赞成功".equals(response.Message)) {
					activity.article.LikeCount--;
					activity.article.IsLike = false;
				}
				activity.bindBottomBar();
				activity.headerHolder.praiseCountView.setText(activity.article.LikeCount
						+ "");
			}
		} else {
			ToastUtils.show(activity.activity, activity.activity.getString(
					R.string.unknow_error));
		}
	}
}
