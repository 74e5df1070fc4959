/*
 * Click listener that sends any click on its view to the article screen's share action.
 */
package com.nornetia.fo.community;

import android.view.View;

class ArticleActionClickListener implements View.OnClickListener {
    final ArticleDetailActivity activity;

    ArticleActionClickListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.share();
    }
}
