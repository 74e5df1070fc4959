/*
 * Click handler that sends every click to the article detail screen's back handling, whichever
 * view was tapped.
 */
package com.nornetia.fo.community;

import android.view.View;

class ArticleDetailClickListener implements View.OnClickListener {
	final ArticleDetailActivity activity;
	
	ArticleDetailClickListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.handleBack();
	}
}
