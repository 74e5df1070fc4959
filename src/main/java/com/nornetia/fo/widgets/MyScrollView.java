package com.nornetia.fo.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView that reports when a drag starts and ends and when the scroll comes to rest, and
 * whose touch scrolling can be locked.
 */
public class MyScrollView extends ScrollView {

	public enum ScrollState {
		SCROLL_IDEL, SCROLLING_START, SCROLLING_END
	}

	public interface OnStateChangeListener {
		void onStateChanged(ScrollState state, int scrollY);
	}

	final int scrollMessage = 1;
	int lastScrollY;
	OnStateChangeListener scrollStateListener;
	final Handler handler = new ScrollHandler(this);
	private boolean locked;
	private boolean moving;

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(OnStateChangeListener listener) {
		this.scrollStateListener = listener;
	}

	public boolean isAtTop() {
		return getScrollY() == 0;
	}

	public void lockScroll() {
		locked = true;
	}

	public void unlockScroll() {
		locked = false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return !locked && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (locked) {
			return false;
		}
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE:
			if (!moving) {
				moving = true;
				report(ScrollState.SCROLLING_START);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (moving) {
				moving = false;
				report(ScrollState.SCROLLING_END);
			}
			// Polled until the fling comes to rest; ScrollHandler then reports SCROLL_IDEL.
			lastScrollY = getScrollY();
			handler.sendMessageDelayed(handler.obtainMessage(scrollMessage), 5);
			break;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void report(ScrollState state) {
		if (scrollStateListener != null) {
			scrollStateListener.onStateChanged(state, getScrollY());
		}
	}
}
