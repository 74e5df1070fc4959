/*
 * Pages a fixed list of views in a ViewPager, each view serving as its own page key, with titles
 * taken from a two-entry title array.
 */
package com.nornetia.fo.dynamic.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ProfileTabAdapter extends PagerAdapter {

	public List<View> pageViews;

	private final static String[] tabTitles = { "个人主页", "我的相册"};

	public ProfileTabAdapter(List<View> views) {
		super();
		this.pageViews = views;
	}

	public void destroyItem(View collection, int position, Object view) {
		((ViewPager) collection).removeView(pageViews.get(position));
	}

	public void finishUpdate(View arg0) {

	}

	public int getCount() {
		return pageViews.size();
	}

	/**
	 * A view can have one parent at a time and addView fails on a view that still has one, so a
	 * page left attached elsewhere is detached first; any exception is printed and the page is
	 * still returned.
	 */
	public Object instantiateItem(View collection, int position) {
		try {
			// Detach the page from any previous parent before adding it
			if (pageViews.get(position).getParent() == null) {
				((ViewPager) collection).addView(pageViews.get(position), 0);
			} else {
				((ViewGroup) pageViews.get(position).getParent())
						.removeView(pageViews.get(position));
				((ViewPager) collection).addView(pageViews.get(position), 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return pageViews.get(position);
	}

	public boolean isViewFromObject(View arg0, Object arg1) {
		// Works because instantiateItem returns the page view itself as the key.
		return arg0 == arg1;
	}

	public void restoreState(Parcelable arg0, ClassLoader arg1) {
	}

	public Parcelable saveState() {
		return null;
	}

	public void startUpdate(View arg0) {
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo wraps titles when pages outnumber them, e.g. position 2 gets index 0.
		return tabTitles[position % tabTitles.length];
	}
}
