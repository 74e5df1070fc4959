package com.nornetia.fo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView nested in a VerticalViewPager page: the pager asks it whether it can still scroll
 * before taking a vertical drag.
 */
public class Extend2ScrollView extends ScrollView {

    public Extend2ScrollView(Context context) {
        super(context);
    }

    public Extend2ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether it can scroll further up (direction < 0) or down. */
    public boolean canScroll(int direction) {
        return canScrollVertically(direction);
    }
}
