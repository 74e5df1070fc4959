package com.quararex.common.emoji.widget;

import com.nornetia.fo.widgets.NestRadioGroup;

/** Checking a category tab pages to that category. */
class CategoryCheckedChangeListener implements NestRadioGroup.RadioCheckListener {

    final EmojiPanelView panel;

    CategoryCheckedChangeListener(EmojiPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onCheckedChanged(NestRadioGroup group, int checkedId) {
        panel.viewPager.setCurrentItem(checkedId - EmojiPanelView.categoryIdBase);
    }
}
