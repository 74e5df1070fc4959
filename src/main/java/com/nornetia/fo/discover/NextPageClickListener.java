/*
 * Moves CharacterDetailActivity's pager to the next page on click and wraps back to the first.
 * With three pages, index 2 goes to (2 + 1) % 3 = 0.
 */
package com.nornetia.fo.discover;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final CharacterDetailActivity.Content1Holder pagerAdapter;
    final CharacterDetailActivity activity;

    NextPageClickListener(CharacterDetailActivity.Content1Holder pagerAdapter, CharacterDetailActivity activity) {
        this.pagerAdapter = pagerAdapter;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.viewPager.setCurrentItem((activity.pageIndex + 1) % activity.pageViews.size());
    }

}
