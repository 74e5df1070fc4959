package com.quararex.common.emoji.widget;

/** Shows the panel once the keyboard has had time to go. */
class DelayedShowRunnable implements Runnable {

    final EmojiPanelView panel;

    DelayedShowRunnable(EmojiPanelView panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        panel.show();
    }
}
