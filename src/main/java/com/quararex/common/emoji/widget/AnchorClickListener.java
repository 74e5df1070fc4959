package com.quararex.common.emoji.widget;

import android.view.View;

/** The emoji button opens or closes the panel. */
class AnchorClickListener implements View.OnClickListener {

    final EmojiPanelView panel;

    AnchorClickListener(EmojiPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.toggle();
    }
}
