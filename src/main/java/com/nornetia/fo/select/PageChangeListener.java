package com.nornetia.fo.select;

import com.quararex.dna.utility.IndexChangeListener;

/**
 * Holds the activity but takes no action when the index changes.
 */
class PageChangeListener implements IndexChangeListener {
    final SelectArticleDetailActivity activity;

    PageChangeListener(SelectArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexChanged(int x, int y) {
    }
}
