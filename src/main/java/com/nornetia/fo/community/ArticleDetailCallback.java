package com.nornetia.fo.community;

import com.quararex.dna.utility.CommentCallback;

/**
 * Result callback for the article detail screen. Every result is ignored.
 */
class ArticleDetailCallback implements CommentCallback {

	final ArticleDetailActivity activity;
	
	ArticleDetailCallback(ArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(int requestCode, int resultCode) {
		// Nothing to do.
	}

}
