/*
 * Opens the detail page for a favorite article when its row is tapped outside edit mode, passing
 * FKeyValue as article_id and FavoriteCode as category_id.
 */
package com.nornetia.fo.dynamic.adapter;

import android.view.View;

import com.nornetia.fo.community.ArticleDetailActivity;
import com.nornetia.fo.dynamic.model.FavoriteArticleModel;
import com.nornetia.fo.select.SelectArticleDetailActivity;
import com.quararex.dna.utility.BuilderIntent;

class FavoriteItemClickListener implements View.OnClickListener {
	final FavoriteArticleHolder holder;
	final FavoriteArticleModel model;

	FavoriteItemClickListener(final FavoriteArticleHolder holder,
			final FavoriteArticleModel model) {
		this.holder = holder;
		this.model = model;
	}

	public void onClick(View v) {

		// SectionCode 1 selects SelectArticleDetailActivity; any other value, including 0, falls
		// through to ArticleDetailActivity, and both start from the adapter's context.
		if (model.SectionCode == 1) {
			BuilderIntent intentBuild = new BuilderIntent(
					holder.adapter.context,
					SelectArticleDetailActivity.class)
					.with("article_id", model.FKeyValue).with(
							"category_id", model.FavoriteCode);
			holder.adapter.context.startActivity(intentBuild);
		} else {
			BuilderIntent intentBuild = new BuilderIntent(
					holder.adapter.context,
					ArticleDetailActivity.class).with("article_id",
					model.FKeyValue).with("category_id",
					model.FavoriteCode);
			holder.adapter.context.startActivity(intentBuild);
		}
	}
}
