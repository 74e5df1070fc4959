package com.nornetia.fo.main;

import android.support.v4.view.ViewPager;

import com.quararex.dna.utils.ToastUtils;

/**
 * Logs the page the tabs switched to.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;

	PageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		ToastUtils.log(activity.logTag, "page " + position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
