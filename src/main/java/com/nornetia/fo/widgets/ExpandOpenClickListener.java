/*
 * Click handler for a FloatingMenuAnimated panel that collapses it only when it is expanded;
 * clicks on a collapsed panel do nothing.
 */
package com.nornetia.fo.widgets;

import android.view.View;

/**
 * 展开状态下点击时收起
 */
class ExpandOpenClickListener implements View.OnClickListener {

    final FloatingMenuAnimated panel;

    ExpandOpenClickListener(FloatingMenuAnimated panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        if (panel.expanded) {
            panel.collapse();
        }
    }
}
