/*
 * In edit mode a tap on the row sets the checkbox opposite to the model's status; the change event
 * then runs FavoriteCheckListener, which updates status and selection.
 */
package com.nornetia.fo.dynamic.adapter;

import android.view.View;

import com.nornetia.fo.dynamic.model.FavoriteArticleModel;

class FavoriteToggleListener implements View.OnClickListener {
	final FavoriteArticleHolder holder;
	final FavoriteArticleModel model;

	FavoriteToggleListener(final FavoriteArticleHolder holder,
			final FavoriteArticleModel model) {
		this.holder = holder;
		this.model = model;
	}

	public void onClick(View v) {
		holder.favoriteCheck
				.setChecked(model.status != 1);
	}

}
