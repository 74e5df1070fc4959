package com.quararex.dna.imageviewer;

import android.support.v4.view.ViewPager;

/** Keeps the "page/count" text of the image pager up to date. */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final ZoomedImageActivity activity;

    PageChangeListener(ZoomedImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        if (activity.urls != null && activity.urls.size() > 1) {
            activity.pageNumText.setText((position + 1) + "/" + activity.urls.size());
        }
    }
}
