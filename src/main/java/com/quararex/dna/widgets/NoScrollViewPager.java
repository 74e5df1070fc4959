package com.quararex.dna.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/** A ViewPager whose swiping can be turned off. */
public class NoScrollViewPager extends ViewPager {

    private boolean canScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pages are added by the fragment transactions that populate() runs inside onMeasure. The support-v4 r7
     * ViewPager measures such a page at once, inside that transaction, so a pager nested in the page would run its
     * own transactions within it ("Recursive entry to executePendingTransactions"); here the page is added without
     * that measure, and onMeasure measures every page right after populate().
     */
    private boolean measuring;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measuring = true;
        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } finally {
            measuring = false;
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!measuring) {
            super.addView(child, index, params);
            return;
        }
        addViewInLayout(child, index, checkLayoutParams(params) ? params : generateLayoutParams(params));
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return canScroll && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return canScroll && super.onTouchEvent(event);
    }
}
