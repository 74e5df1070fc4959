package com.nornetia.fo.community;

import com.quararex.dna.utility.CommentCallback;

/**
 * Result callback for the article detail screen: a floor's catalog entry was saved or deleted.
 */
class ArticleDetailCallback implements CommentCallback {

	final ArticleDetailActivity activity;
	
	ArticleDetailCallback(ArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(int requestCode, int resultCode) {
		// The catalog is loaded anew, so the floors' dialogs and the title's popup see the change.
		activity.loadCatalogs(false, true);
	}

}
