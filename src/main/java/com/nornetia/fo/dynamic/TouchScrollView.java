/*
 * ScrollView hosted by FoPersonalDynamicActivity. It tracks whether it is at its top or bottom,
 * reports that through the activity's action-bar title, and decides on each move whether to
 * intercept touches from its children. onScrollChanged keeps atTop and atBottom current, and
 * onInterceptTouchEvent reads them together with the down position and the activity's isRefreshing
 * flag. OverScrollView extends it and passes events through to these overrides.
 */
package com.nornetia.fo.dynamic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.quararex.dna.utils.ToastUtils;

public class TouchScrollView extends ScrollView {
	public final static String LOG_TAG = TouchScrollView.class.getName();
	protected float touchX;
	protected float touchY;
	protected int savedScrollY;
	protected int savedScrollX;
	protected boolean activityDragFlag;
	protected boolean activityScrollFlag;
	protected boolean atTop = true;
	protected boolean atBottom = false;
	/**
	 * Every constructor casts the context, so any context other than a FoPersonalDynamicActivity
	 * throws ClassCastException.
	 */
	protected FoPersonalDynamicActivity activity;
	
	public TouchScrollView(Context context) {
		super(context);
		this.activity = (FoPersonalDynamicActivity) context;
	}

	public TouchScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.activity = (FoPersonalDynamicActivity) context;
	}

	public TouchScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.activity = (FoPersonalDynamicActivity) context;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// 判断顶部
		atTop = t == 0 ? true : false;
		
		// Bottom is reached when view height plus scroll offset covers the whole scroll range:
		// height 800, range 2000 and t 1200 give 2000, so atBottom is true.
		int height = getHeight();
		int scrollViewMeasuredHeight = computeVerticalScrollRange();
		ToastUtils.log(LOG_TAG, "t:" + t + ", scrollY:" + getScrollY() + ", height:" + height + " , scrollViewMeasuredHeight:" + scrollViewMeasuredHeight);
		
		// 判断底部
		atBottom = (height + t) >= scrollViewMeasuredHeight ? true : false;
		
		// The title gets false only at the bottom of content taller than the view; at the top and
		// anywhere in between it gets true.
		if (atTop) {
			activity.updateActionBarTitle(true);
		} else if(atBottom){
			activity.updateActionBarTitle(false);
		}else {
			activity.updateActionBarTitle(true);
		}
		
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean result = false;
		// The scroll position and the activity's refreshing and loading-more flags are snapshotted
		// on every intercept call, whatever the action.
		savedScrollY = getScrollY();
		savedScrollX = getScrollX();
		
		activityDragFlag = activity.isRefreshing;
		activityScrollFlag = activity.isLoadingMore;
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			ToastUtils.log(LOG_TAG, "ACTION_DOWN");
			// The down point is the reference for each following ACTION_MOVE and is not updated
			// while moving.
			touchX = ev.getX();
			touchY = ev.getY();
			result = false;
			break;
		case MotionEvent.ACTION_MOVE:
			ToastUtils.log(LOG_TAG, "ACTION_MOVE");
			
			// For mostly horizontal moves, a downward drift at the top or an upward drift at the
			// bottom leaves the event to the children.
			if (Math.abs(touchX - ev.getX()) > Math.abs(touchY - ev.getY())) {
				ToastUtils.log(LOG_TAG, "左右滑动");
				if (atTop) {
					if ((ev.getY() - touchY) > 0) {
						ToastUtils.log(LOG_TAG, "下拉且在顶部");
						result = false;
						break;
					}
				}

				if (atBottom) {
					if ((ev.getY() - touchY) < 0) {
						ToastUtils.log(LOG_TAG, "上拉且在底部");
						result = false;
						break;
					}
				}
			}

			// No vertical change since the down counts as a tap and is not intercepted.
			if (Math.abs(touchY - ev.getY()) == 0) {
				ToastUtils.log(LOG_TAG, "点击事件");
				result = false;
				break;
			}

			// At the top the view intercepts only upward drags, so a downward pull stays with the
			// children.
			if (atTop) {
				result = !(ev.getY() > touchY);
				break;
			}
			
			if (atBottom){
				// At the bottom it intercepts only downward drags made while the activity is
				// refreshing.
				result = ev.getY() > touchY && activityDragFlag;
				break;
			}
			// In between, every move is intercepted, whichever way it goes.
			if (ev.getY() > touchY) {
				result = true;
				break;
			}
			result = true;
			break;
		case MotionEvent.ACTION_CANCEL:
			ToastUtils.log(LOG_TAG, "ACTION_CANCEL");
			break;
		case MotionEvent.ACTION_UP:
			ToastUtils.log(LOG_TAG, "ACTION_UP");
			// On UP, the reference point moves to where the finger lifted.
			touchX = ev.getX();
			touchY = ev.getY();
			break;
		default:
			// Other actions, such as extra pointers, skip the custom logic and take ScrollView's
			// own answer.
			return super.onInterceptTouchEvent(ev);
		}

		// ScrollView's intercept still runs so that its drag tracking stays in step, but its
		// answer is replaced by result.
		super.onInterceptTouchEvent(ev);
		ToastUtils.log(LOG_TAG, "result:" + result);
		return result;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// An IllegalArgumentException from ScrollView's touch handling is logged, and the event is
		// reported as not consumed.
		try {
			return super.onTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return false;
	}
}
