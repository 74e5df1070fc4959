/*
 * Tracks the selected page of CharacterDetailActivity's vertical pager and adjusts the action bar
 * and the base-info panel to match. Any page after the first gets the solid role_alpha_color
 * action bar, and the first page gets a translucent one. The base-info layout is hidden while the
 * pager moves and shown again when it stops on page 0.
 */
package com.nornetia.fo.discover;

import com.nornetia.fo.R;
import com.nornetia.fo.widgets.verticalviewpager.VerticalViewPager;

class CharacterPageChangeListener implements VerticalViewPager.OnPageChangeListener {
    final CharacterDetailActivity activity;

    CharacterPageChangeListener(CharacterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.pageIndex = position;
        if (activity.pageIndex > 0) {
            activity.setActionBarColor(activity.activity.getResources().getColor(R.color.role_alpha_color));
        } else {
            activity.setActionBarTranslucent(true);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // pageIndex is written in onPageSelected, so this check tests the page the pager settled
        // on rather than the page the drag started from.
        if (state == 0) {
            // 已经处于不可切换状态
            if (activity.pageIndex == 0) {
                activity.showView(activity.content1Holder.baseInfoLayout);
            }
        } else if (state == 1) {// 正在滑动中
            activity.hideView(activity.content1Holder.baseInfoLayout);
        } else if (state == 2) {// 松开了
            activity.hideView(activity.content1Holder.baseInfoLayout);
        }
    }

}
