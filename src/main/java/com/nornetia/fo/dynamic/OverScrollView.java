/*
 * TouchScrollView with a rubber-band effect. While the outer scroll position sits at its top or
 * bottom edge, drags shift the first child's own scroll offset by 40% of the finger movement,
 * capped at 400 pixels either way. On release, ReboundHandler walks that offset back to 0. The
 * touch code and the handler share the rebounding, currentOffset and reboundStep fields.
 */
package com.nornetia.fo.dynamic;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class OverScrollView extends TouchScrollView {
	private static final float OVERSCROLL_FACTOR = 0.4f;
	private static final int MAX_OFFSET = 400;
	private static final int MSG_REBOUND = 1;
	
	/**
	 * The first child, captured after inflation; touch handling is skipped while this is null.
	 */
	View contentView;
	private float lastTouchY;
	
	/**
	 * Cleared by any edge drag, which stops a running rebound at its next message.
	 */
	boolean rebounding = false; 
	int currentOffset = 0;
	int reboundStep = 0;
	
	private Handler reboundHandler = new ReboundHandler(this);
	
	public OverScrollView(Context context) {
		super(context);
		initOverScroll();
	}
	
	public OverScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initOverScroll();
	}
	
	public OverScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initOverScroll();
	}
	
	private void initOverScroll() {
		// The built-in edge glow is turned off so that only this class's offset effect shows.
		setOverScrollMode(OVER_SCROLL_NEVER);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		if (getChildCount() > 0) {
			contentView = getChildAt(0);
		}
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			 // The down position is recorded in the intercept pass, which sees ACTION_DOWN even
			 // when a child then takes the gesture, so the first ACTION_MOVE has a baseline.
			 lastTouchY = ev.getY();
	      }
		return super.onInterceptTouchEvent(ev);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (contentView != null)
			handleTouch(ev);
		
		return super.onTouchEvent(ev);
	}

	private void handleTouch(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_MOVE:
			float touchY = ev.getY();
            // dy is positive when the finger moves up, and lastTouchY is updated each move, so dy
            // is the step since the previous event.
            int dy = (int) (lastTouchY - touchY);
            lastTouchY = touchY;
            if (isAtEdge()) {
                // This local shadows the field. The field changes only on ACTION_UP, ACTION_CANCEL
                // and in ReboundHandler.
                int currentOffset = contentView.getScrollY(); 
                // Once the offset has reached ±400 in the drag direction, further drags that way
                // are ignored; at 400, dy 10 moves nothing while dy -10 still scrolls back.
                if ((currentOffset >= MAX_OFFSET && dy > 0) || (currentOffset <= -MAX_OFFSET && dy < 0)) 
                    return;
                // Only 40% of the step is applied, truncated: dy 25 gives scrollBy 10.
                contentView.scrollBy(0, (int) (dy * OVERSCROLL_FACTOR));
                rebounding = false;
            }
            break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			currentOffset = contentView.getScrollY();
			if (currentOffset != 0) {
				rebounding = true;
				// bounce back in ten steps
				reboundStep = (int) (currentOffset / 10.0f);
				// Integer truncation leaves a remainder that ReboundHandler clamps; offset 95 uses
				// step 9 and reaches 0 on the eleventh message.
				reboundHandler.sendEmptyMessage(MSG_REBOUND);
			}
			break;
		}
	}

	private boolean isAtEdge() {
		int scrollY = getScrollY();
		
		// The bottom edge is where the outer scroll equals the child's height minus this view's
		// height; both edges need exact equality.
		int maxScrollY = contentView.getMeasuredHeight() - getHeight();
        if (scrollY == 0 || scrollY == maxScrollY)
            return true;
        return false;
	}
}
