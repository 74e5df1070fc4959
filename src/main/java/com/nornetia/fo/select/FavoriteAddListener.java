/*
 * Handles the add-favourite reply. The message is toasted, and ReturnCode 0 marks the article
 * IsFavorite, so ArticleMenuListener's collect action takes its cancel branch next. A null reply
 * shows the unknown-error text.
 */
package com.nornetia.fo.select;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator.FriendActionCallback;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class FavoriteAddListener implements FriendActionCallback {

	final SelectArticleDetailActivity owner;

	FavoriteAddListener(SelectArticleDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(BaseModel<?> response) {
		if (null != response) {
			ToastUtils.show(owner.activity, response.Message);
			if (0 == response.ReturnCode) {
				owner.article.IsFavorite = true;
			}
		} else {
			ToastUtils.show(owner.activity, owner.activity.getString(
					R.string.unknow_error));
		}
	}
}
