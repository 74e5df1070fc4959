package com.quararex.common.emoji.widget;

import android.view.View;

/** A tap on the text box brings the keyboard, so the panel goes. */
class InputClickListener implements View.OnClickListener {

    final EmojiPanelView panel;

    InputClickListener(EmojiPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.hide();
    }
}
