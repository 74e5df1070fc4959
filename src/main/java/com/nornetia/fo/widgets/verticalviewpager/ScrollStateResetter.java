/*
 * Runnable that sets the pager's scroll state to 0 and then repopulates it, in that order.
 */
package com.nornetia.fo.widgets.verticalviewpager;

/**
 * 将滚动状态重置为0并刷新页面
 */
class ScrollStateResetter implements Runnable {

	final VerticalViewPager pager;
	ScrollStateResetter(VerticalViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		pager.setScrollState(0);
		pager.populate();
	}

}
