/*
 * Pages a fixed list of fragments, one per page, with optional titles matched by position.
 */
package com.quararex.common.emoji.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 表情图标的PagerAdapter
 */
public class EmojiPagerAdapter extends FragmentPagerAdapter {

	private List<String> titles;
	private List<? extends Fragment> fragments;

	public EmojiPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int index) {
		return this.fragments.get(index);
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		// A missing or short title list yields an empty title, so three fragments with two titles
		// give "" for position 2.
		if (titles == null || position >= titles.size()) {
			return "";
		}
		
		return titles.get(position);
	}

}
