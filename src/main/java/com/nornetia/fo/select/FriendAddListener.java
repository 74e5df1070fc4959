/*
 * Handles the add-friend reply for the article given at construction. The message is toasted and
 * ReturnCode 0 updates that article's FriendStatus; a null reply shows the unknown-error text.
 */
package com.nornetia.fo.select;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator.FriendActionCallback;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class FriendAddListener implements FriendActionCallback {

	final SelectArticleDetailActivity activity;
	final BaseArticle article;

	FriendAddListener(SelectArticleDetailActivity activity, BaseArticle article) {
		this.activity = activity;
		this.article = article;
	}

	@Override
	public void onResult(BaseModel<?> response) {
		if (null != response) {
			ToastUtils.show(activity.activity, response.Message);
			if (response.ReturnCode == 0) {
				// The status is incremented rather than set, so 0 becomes 1 and 1 becomes 2.
				article.FriendStatus++;
			}
		} else {
			ToastUtils.show(activity.activity, activity.activity.getString(
					R.string.unknow_error));
		}
	}
}
