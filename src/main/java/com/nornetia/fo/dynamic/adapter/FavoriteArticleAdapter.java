/*
 * List adapter for favorite articles that supplies FavoriteArticleHolder rows and keeps a separate
 * selection list.
 */
package com.nornetia.fo.dynamic.adapter;

import android.content.Context;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.model.FavoriteArticleModel;
import com.nornetia.fo.utils.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FavoriteArticleAdapter extends
		BaseListAdapter<FavoriteArticleModel> {

	/**
	 * Holds only selected articles, filled and emptied by FavoriteCheckListener; it is distinct
	 * from the list passed to super and is returned by reference from getArticles.
	 */
	List<FavoriteArticleModel> articles = new ArrayList<FavoriteArticleModel>();

	public FavoriteArticleAdapter(Context context,
			List<FavoriteArticleModel> list) {
		super(context, list);
	}

	public List<FavoriteArticleModel> getArticles() {
		return articles;
	}

	protected ViewHolder createViewHolder() {
		return new FavoriteArticleHolder(this,
				R.layout.fo_favorite_article_liste_item);
	}

}
