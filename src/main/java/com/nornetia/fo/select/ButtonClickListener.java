/*
 * Routes any click on the view it is attached to through the activity's handleBackPressed.
 */
package com.nornetia.fo.select;

import android.view.View;

class ButtonClickListener implements View.OnClickListener {
    final SelectArticleDetailActivity activity;

    ButtonClickListener(SelectArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBackPressed();
    }
}
