/*
 * Item click listener for the article detail list with an empty handler, so tapping a row of that
 * list has no effect.
 */
package com.nornetia.fo.community;

import android.view.View;
import android.widget.AdapterView;

class ArticleDetailItemClickListener implements AdapterView.OnItemClickListener {

	final ArticleDetailActivity activity;
	
	ArticleDetailItemClickListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Item clicks are ignored.
	} 
}
