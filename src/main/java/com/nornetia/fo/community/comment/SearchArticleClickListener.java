/*
 * Opens the screen for a search result by its Code: 1 opens the article detail, 2 opens the
 * article detail with a floor number, and 3 opens the reply list for a reply id; other codes do
 * nothing. For codes 1 and 2, SectionCode 1 selects SelectArticleDetailActivity and any other
 * value selects ArticleDetailActivity, both with the same extras.
 */
package com.nornetia.fo.community.comment;

import android.view.View;

import com.nornetia.fo.community.ArticleDetailActivity;
import com.nornetia.fo.community.ReplyListActivity;
import com.nornetia.fo.dynamic.model.BaseSearchArticle;
import com.nornetia.fo.select.SelectArticleDetailActivity;
import com.quararex.dna.utility.BuilderIntent;

class SearchArticleClickListener implements View.OnClickListener {
    final SearchArticleAdapter owner;
    final BaseSearchArticle article;

    SearchArticleClickListener(SearchArticleAdapter _owner, BaseSearchArticle _article) {
        owner = _owner;
        article = _article;
    }

    @Override
	public void onClick(View v) {
		if (article.Code == 1) {
			if (article.SectionCode == 1) {
				new BuilderIntent(owner.context, SelectArticleDetailActivity.class)
						.putExtra("article_id", article.ArticleId)
						.putExtra("type_code", article.ArticleTypeCode).start();
			} else {
				new BuilderIntent(owner.context, ArticleDetailActivity.class)
						.putExtra("article_id", article.ArticleId)
						.putExtra("type_code", article.ArticleTypeCode).start();
			}
		} else if (article.Code == 2) {
			//计算出帖子的楼层
			if (article.SectionCode == 1) {
				// floor_number is FloorNumber minus one, so a hit on floor 5 sends 4.
				new BuilderIntent(owner.context, SelectArticleDetailActivity.class)
						.putExtra("article_id", article.ArticleId)
						.putExtra("type_code", article.ArticleTypeCode)
						.putExtra("floor_number", article.FloorNumber - 1).start();
			} else {
				new BuilderIntent(owner.context, ArticleDetailActivity.class)
						.putExtra("article_id", article.ArticleId)
						.putExtra("type_code", article.ArticleTypeCode)
						.putExtra("floor_number", article.FloorNumber - 1).start();
			}
		} else if (article.Code == 3) {
			new BuilderIntent(owner.context, ReplyListActivity.class).putExtra("reply_id", article.ReplyId).start();
		}
	}
}
