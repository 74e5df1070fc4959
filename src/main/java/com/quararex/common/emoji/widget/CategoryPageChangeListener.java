package com.quararex.common.emoji.widget;

import android.support.v4.view.ViewPager;

/** Paging to a category checks its tab. */
class CategoryPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final EmojiPanelView panel;

    CategoryPageChangeListener(EmojiPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onPageSelected(int position) {
        panel.checkCategory(position);
    }
}
