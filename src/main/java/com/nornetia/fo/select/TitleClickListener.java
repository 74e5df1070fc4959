package com.nornetia.fo.select;

import android.view.View;

/**
 * A tap on the title of a serialized article opens its catalog.
 */
class TitleClickListener implements View.OnClickListener {
    final SelectArticleDetailActivity activity;

    TitleClickListener(SelectArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCatalog();
    }
}
