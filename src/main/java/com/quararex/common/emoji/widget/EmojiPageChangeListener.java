/*
 * Keeps an EmojiPageFragment's page index and dots in step with its pager, and steps back off the
 * transparent placeholder pages at either end.
 */
package com.quararex.common.emoji.widget;

import android.support.v4.view.ViewPager;

import com.quararex.common.ResourceIds;

class EmojiPageChangeListener implements ViewPager.OnPageChangeListener
{


	final EmojiPageFragment fragment;
	EmojiPageChangeListener(EmojiPageFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onPageSelected(int position)
	{
		// Pager position 0 is a placeholder, so the grid adapter index is position minus one;
		// position 2 selects adapter 1.
		fragment.currentPage = position -1;
		fragment.updateIndicator(position);
		// On the first or last position the pager is moved to the neighbouring real page, and that
		// page's dot is checked.
		if ( position == fragment.dotViews.size() - 1 || position == 0) {
			if (position == 0) {
			    fragment.viewPager.setCurrentItem(position + 1);
			    fragment.dotViews.get(1).setBackgroundResource(ResourceIds.DrawableRes.emoji_dot_checked);
			} else {
				fragment.viewPager.setCurrentItem(position - 1);
				fragment.dotViews.get(position - 1).setBackgroundResource(ResourceIds.DrawableRes.emoji_dot_checked);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{

	}

	@Override
	public void onPageScrollStateChanged(int state)
	{

	}
}
