/*
 * Handles the confirm dialog on the article detail screen: confirm passes the loaded article's id
 * and the article itself to deleteReply, and cancel does nothing.
 */
package com.nornetia.fo.select;

class ArticleActionListener implements com.common.ui.dialog.ConfirmDialog.OnButtonClickListener {

	final SelectArticleDetailActivity owner;

	ArticleActionListener(SelectArticleDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		owner.deleteReply(owner.article.ArticleId, owner.article);
	}

	@Override
	public void onCancel() {
	}
}
