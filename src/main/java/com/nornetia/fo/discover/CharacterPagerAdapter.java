/*
 * Serves CharacterDetailActivity3's prebuilt pageViews to the vertical pager. The page count is
 * the size of the list, and pages are added to and removed from the container rather than
 * inflated. Each page view is also its own key object, which isViewFromObject checks by identity.
 */
package com.nornetia.fo.discover;

import android.view.View;
import android.view.ViewGroup;

import com.nornetia.fo.widgets.verticalviewpager.PagerAdapter2;

class CharacterPagerAdapter extends PagerAdapter2 {
    final CharacterDetailActivity3 activity;

    CharacterPagerAdapter(CharacterDetailActivity3 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(activity.pageViews.get(position % activity.pageViews.size()));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(activity.pageViews.get(position % activity.pageViews.size()));
        return activity.pageViews.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
