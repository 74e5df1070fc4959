/*
 * Click handler that finishes the held ArticlePraiseListActivity, whichever view was clicked.
 */
package com.nornetia.fo.dynamic;

import android.view.View;

class ArticlePraiseBackListener implements View.OnClickListener {

    final ArticlePraiseListActivity activity;

    ArticlePraiseBackListener(ArticlePraiseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
