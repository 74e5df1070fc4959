/*
 * Runs two seconds after scheduleAutoHide. While the list is still scrolling up it reschedules
 * itself; otherwise it brings the tab bar back.
 */
package com.nornetia.fo.select;

import com.nornetia.fo.utils.ScrollState;

class ToolbarAnimRunnable implements Runnable {
    final ArticleListFragment fragment;

    ToolbarAnimRunnable(ArticleListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.scrollState == ScrollState.SCROLL_UP) {
            // 向上滚动，启动计时器
            fragment.scheduleAutoHide();
        } else {
            // 已停止计划隐藏，显示Toolbar
            fragment.showToolbar();
        }
    }
}
