/*
 * Opens the author's personal dynamic page when a favorite row's avatar is tapped, passing the
 * article's UserId and Author as user_id and user_name extras, built with the adapter's context.
 */
package com.nornetia.fo.dynamic.adapter;

import android.view.View;

import com.nornetia.fo.dynamic.FoPersonalDynamicActivity;
import com.nornetia.fo.dynamic.model.FavoriteArticleModel;
import com.quararex.dna.utility.BuilderIntent;

class FavoriteAuthorClickListener implements View.OnClickListener {
	final FavoriteArticleHolder holder;
	final FavoriteArticleModel model;

	FavoriteAuthorClickListener(final FavoriteArticleHolder holder,
			final FavoriteArticleModel model) {
		this.holder = holder;
		this.model = model;
	}

	public void onClick(View v) {

		BuilderIntent intentBuild = new BuilderIntent(
				holder.adapter.context,
				FoPersonalDynamicActivity.class)
				.with("user_id", model.UserId)
				.with("user_name", model.Author);
		intentBuild.start();

	}
}
