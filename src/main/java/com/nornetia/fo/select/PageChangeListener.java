/*
 * CommentListener for the detail screen whose catalog-change callback takes no action on the two
 * values it receives.
 */
package com.nornetia.fo.select;

import com.quararex.dna.utility.CommentListener;

class PageChangeListener implements CommentListener {
    final SelectArticleDetailActivity activity;

    PageChangeListener(SelectArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCatalogChanged(int x, int y) {
    }
}
