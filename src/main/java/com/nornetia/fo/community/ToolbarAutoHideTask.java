/*
 * Delayed check for the bottom tab bar. While the list is still scrolling up, it schedules itself
 * again 2 s later; otherwise it shows the bar.
 */
package com.nornetia.fo.community;

import com.nornetia.fo.utils.ScrollState;

class ToolbarAutoHideTask implements Runnable {
	
	final ArticleListFragment owner;
	
	ToolbarAutoHideTask(ArticleListFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void run() {
		// 仍在向上滚动则继续延迟，否则显示底部导航栏
		if(owner.scrollState == ScrollState.SCROLL_UP) {
			owner.scheduleHideToolbar();
		} else {
			owner.showToolbar();
		}
	}

	
}
