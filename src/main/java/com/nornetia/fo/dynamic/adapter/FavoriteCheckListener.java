/*
 * Mirrors a row checkbox into the article's status (1 when checked, 0 when unchecked) and into the
 * adapter's articles selection list.
 */
package com.nornetia.fo.dynamic.adapter;

import android.widget.CompoundButton;

import com.nornetia.fo.dynamic.model.FavoriteArticleModel;

class FavoriteCheckListener implements
		android.widget.CompoundButton.OnCheckedChangeListener {
	final FavoriteArticleHolder holder;
	final FavoriteArticleModel model;
	FavoriteCheckListener(final FavoriteArticleHolder holder,
			final FavoriteArticleModel model) {
		this.holder = holder;
		this.model = model;
	}

	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			model.status = 1;
			// setChecked fires again on each rebind, so the contains check keeps one entry per
			// article; removing an article that is absent does nothing.
			if (!holder.adapter.articles.contains(model)) {
				holder.adapter.articles.add(model);
			}
		} else {
			model.status = 0;
			holder.adapter.articles.remove(model);
		}
	}
}
