/*
 * When the guide closes, records in the activity's prefs that the article detail guide was
 * dismissed, under user_guide_article_detail.
 */
package com.nornetia.fo.select;

import com.nornetia.fo.utils.UserGuide;

class UserGuideCallback implements UserGuide.GuideDismissListener {
    final SelectArticleDetailActivity activity;

    UserGuideCallback(SelectArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGuideDismissed() {
        activity.prefs.putBoolean("user_guide_article_detail", true);
    }
}
