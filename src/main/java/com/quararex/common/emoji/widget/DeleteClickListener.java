package com.quararex.common.emoji.widget;

import android.view.KeyEvent;
import android.view.View;

/** The delete key of the panel: deletes before the cursor in the text box, and tells the listener. */
class DeleteClickListener implements View.OnClickListener {

    final EmojiPanelView panel;

    DeleteClickListener(EmojiPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.inputEditText != null) {
            panel.inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        if (panel.corpusListener != null) {
            panel.corpusListener.onDeleteClicked();
        }
    }
}
