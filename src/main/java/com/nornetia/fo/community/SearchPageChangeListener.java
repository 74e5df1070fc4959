/*
 * Keeps the search bar's arg in step with the selected pager page. Page 0 sets arg 1 and every
 * other page sets arg 2, and search listeners compare this arg with their own search type.
 */
package com.nornetia.fo.community;

import android.support.v4.view.ViewPager;

class SearchPageChangeListener implements ViewPager.OnPageChangeListener {
    final SearchMainActivity activity;

    SearchPageChangeListener(SearchMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.activity.searchBar.setArg(position == 0 ? 1 : 2);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
