/*
 * When the user guide on the article detail screen is dismissed, this sets a true flag under a
 * fixed key in the activity's preferences.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.utils.UserGuide;

class ArticleDetailGuideListener implements UserGuide.GuideDismissListener {

	final ArticleDetailActivity activity;
	
	ArticleDetailGuideListener(ArticleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGuideDismissed() {
		activity.prefs.putBoolean(
				"user_guide_article_detail", true);
	}
}
