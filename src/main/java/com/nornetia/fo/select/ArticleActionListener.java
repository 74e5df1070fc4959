package com.nornetia.fo.select;

/**
 * a() deletes with the article's own id through deleteReply. b() does nothing.
 */
class ArticleActionListener implements com.b.a.a.b_2.a_2 {

	final SelectArticleDetailActivity owner;

	ArticleActionListener(SelectArticleDetailActivity owner) {
		this.owner = owner;
	}

	@Override
	public void a() {
		owner.deleteReply(owner.article.ArticleId, owner.article);
	}

	@Override
	public void b() {
	}
}
