/*
 * ScrollView that records its scroll offset in a static field during drags and intercepts touches
 * from its children only when the gesture is at least as vertical as it is horizontal.
 */
package com.nornetia.fo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class TouchTrackingScrollView extends ScrollView {

	GestureDetector gestureDetector = new GestureDetector(new ScrollGestureListener());
	/**
	 * Static, so every instance shares one value: the scrollY seen at the last ACTION_MOVE of
	 * whichever instance was dragged.
	 */
	public static float topHeight;
	public float getTopHeight(){
		return topHeight;
	}
	/**
	 * 构造函数
	 */
	public TouchTrackingScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 去掉边缘渐隐效果
		setFadingEdgeLength(0);
	}

	View.OnTouchListener touchListener;

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			topHeight = this.getScrollY();
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
	
	// 只拦截以纵向为主的滑动
	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Both must agree, the ScrollView's own decision and the detector's onScroll test; e.g.
        // distanceY 10 with distanceX 4 intercepts, while distanceX 10 with distanceY 4 leaves the
        // touch to the child.
        return super.onInterceptTouchEvent(ev) &&
                gestureDetector.onTouchEvent(ev);
    }

    class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            return Math.abs(distanceY) >= Math.abs(distanceX);
        }
    }


}
