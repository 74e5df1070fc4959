/*
 * Item-click listener for the article list, bound to its ArticleListFragment; row taps arrive at
 * onItemClick with their position and id.
 */
package com.nornetia.fo.community;

import android.view.View;
import android.widget.AdapterView;

class ArticleListItemClickListener implements AdapterView.OnItemClickListener {

	final ArticleListFragment owner;
	
	ArticleListItemClickListener(ArticleListFragment fragment) {
		this.owner = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
