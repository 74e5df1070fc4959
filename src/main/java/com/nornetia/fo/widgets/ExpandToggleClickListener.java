/*
 * Click handler that flips a FloatingMenuAnimated panel between states: it reads the expanded
 * flag, then calls collapse when open and expand when closed.
 */
package com.nornetia.fo.widgets;

import android.view.View;

/**
 * 展开/收缩监听的事件
 */
class ExpandToggleClickListener implements View.OnClickListener {

    final FloatingMenuAnimated panel;

    ExpandToggleClickListener(FloatingMenuAnimated panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.expanded) {
            panel.collapse();
        } else {
            panel.expand();
        }
    }
}
