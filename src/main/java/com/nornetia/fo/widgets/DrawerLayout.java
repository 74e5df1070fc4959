package com.nornetia.fo.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A layout whose first child is the content and whose second child is a drawer that a drag
 * pulls in from the right edge over the content; a drag back or a tap on the content closes it.
 */
public class DrawerLayout extends ViewGroup {

	public interface DrawerListener {
		void onDrawerSlide(View drawerView, float slideOffset);

		void onDrawerOpened(View drawerView);

		void onDrawerClosed(View drawerView);

		void onDrawerStateChanged(int newState);
	}

	public static final int STATE_IDLE = 0;
	public static final int STATE_DRAGGING = 1;

	private DrawerListener listener;
	private final int touchSlop;
	private float offset;
	private float downX;
	private float downOffset;
	private boolean dragging;

	public DrawerLayout(Context context) {
		this(context, null);
	}

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setDrawerListener(DrawerListener listener) {
		this.listener = listener;
	}

	private View drawer() {
		return getChildCount() > 1 ? getChildAt(1) : null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(w, h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		if (getChildCount() > 0) {
			getChildAt(0).layout(0, 0, width, b - t);
		}
		View drawer = drawer();
		if (drawer != null) {
			int left = width - (int) (drawer.getMeasuredWidth() * offset);
			drawer.layout(left, 0, left + drawer.getMeasuredWidth(), b - t);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downOffset = offset;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				startDrag();
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	private void startDrag() {
		if (!dragging) {
			dragging = true;
			if (listener != null) {
				listener.onDrawerStateChanged(STATE_DRAGGING);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		View drawer = drawer();
		if (drawer == null || drawer.getWidth() == 0) {
			return false;
		}
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - downX) > touchSlop) {
				startDrag();
			}
			if (dragging) {
				setOffset(downOffset + (downX - ev.getX()) / drawer.getWidth());
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean open = dragging ? offset > 0.5f : false;
			dragging = false;
			setOffset(open ? 1f : 0f);
			if (listener != null) {
				listener.onDrawerStateChanged(STATE_IDLE);
				if (open) {
					listener.onDrawerOpened(drawer);
				} else {
					listener.onDrawerClosed(drawer);
				}
			}
			break;
		default:
			break;
		}
		return true;
	}

	private void setOffset(float value) {
		value = Math.max(0f, Math.min(1f, value));
		if (value != offset) {
			offset = value;
			requestLayout();
			if (listener != null && drawer() != null) {
				listener.onDrawerSlide(drawer(), offset);
			}
		}
	}
}
