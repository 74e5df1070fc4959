/*
 * Click listener that starts sharing the article through the activity's shareArticle method.
 */
package com.nornetia.fo.select;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final SelectArticleDetailActivity activity;

    RefreshClickListener(SelectArticleDetailActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.shareArticle();
    }

}
