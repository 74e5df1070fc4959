package com.nornetia.fo.community;

import com.quararex.dna.utility.ResultCallback;

/**
 * Result callback for the article detail screen. Every result is ignored.
 */
class ArticleDetailCallback implements ResultCallback {

	final ArticleDetailActivity activity;
	
	ArticleDetailCallback(ArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int requestCode, int resultCode) {
		// Nothing to do.
	}

}
