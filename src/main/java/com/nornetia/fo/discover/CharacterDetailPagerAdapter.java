/*
 * Pages a fixed list of views held by the character detail screen, adding a view to the container
 * when a page is created and removing it when the page is destroyed.
 */
package com.nornetia.fo.discover;

import android.view.View;
import android.view.ViewGroup;

import com.nornetia.fo.widgets.verticalviewpager.PagerAdapter2;

class CharacterDetailPagerAdapter extends PagerAdapter2 {

	final CharacterDetailActivity activity;

	CharacterDetailPagerAdapter(CharacterDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// With the count equal to the list size, position 2 of 3 views gives 2 % 3 = 2, the same
		// view instantiateItem added.
		int realIndex = position % activity.pageViews.size();
		container.removeView(activity.pageViews.get(realIndex));
	}

	@Override
	public int getCount() {
		return activity.pageViews.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		int realIndex = position % activity.pageViews.size();
		container.addView(activity.pageViews.get(realIndex));
		return activity.pageViews.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
