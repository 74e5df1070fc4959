package com.nornetia.fo.widgets.verticalviewpager;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.nornetia.fo.widgets.Extend2ScrollView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A pager whose pages sit one above the other: a vertical drag or fling moves to the next or the
 * previous page. A nested Extend2ScrollView scrolls first; the pager takes over at its ends.
 */
public class VerticalViewPager extends ViewGroup {

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	static class ItemInfo {
		Object object;
		int position;
	}

	public static class SavedState extends View.BaseSavedState {
		int position;
		Parcelable adapterState;
		ClassLoader loader;

		public SavedState(Parcelable superState) {
			super(superState);
		}

		SavedState(Parcel in, ClassLoader loader) {
			super(in);
			position = in.readInt();
			adapterState = in.readParcelable(loader == null ? getClass().getClassLoader() : loader);
			this.loader = loader;
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(position);
			out.writeParcelable(adapterState, flags);
		}

		public static final Parcelable.Creator<SavedState> CREATOR = ParcelableCompat.newCreator(new SavedStateCreator());
	}

	private final ArrayList<ItemInfo> items = new ArrayList<ItemInfo>();
	private PagerAdapter2 adapter;
	private int curItem;
	private OnPageChangeListener listener;
	private Extend2ScrollView innerScrollView;
	private final Scroller scroller;
	private final int touchSlop;
	private final int minFlingVelocity;
	private VelocityTracker velocityTracker;
	private float downY;
	private float lastY;
	private boolean dragging;
	private int scrollState;

	public VerticalViewPager(Context context) {
		this(context, null);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context, new EaseOutQuintInterpolator());
		ViewConfiguration configuration = ViewConfiguration.get(context);
		touchSlop = configuration.getScaledTouchSlop();
		minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
	}

	public void setAdapter(PagerAdapter2 adapter) {
		if (this.adapter != null) {
			for (ItemInfo ii : items) {
				this.adapter.destroyItem(this, ii.position, ii.object);
			}
			items.clear();
		}
		this.adapter = adapter;
		curItem = 0;
		scrollTo(0, 0);
		populate();
	}

	public PagerAdapter2 getAdapter() {
		return adapter;
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	public void setExtend2ScrollView(Extend2ScrollView scrollView) {
		this.innerScrollView = scrollView;
	}

	public int getCurrentItem() {
		return curItem;
	}

	public void setCurrentItem(int item) {
		setCurrentItem(item, true);
	}

	public void setCurrentItem(int item, boolean smoothScroll) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		boolean changed = item != curItem;
		curItem = item;
		populate();
		int destY = item * getHeight();
		if (smoothScroll && getHeight() > 0) {
			setScrollState(2);
			scroller.startScroll(0, getScrollY(), 0, destY - getScrollY(), 400);
			invalidate();
		} else {
			scroller.forceFinished(true);
			scrollTo(0, destY);
		}
		if (changed && listener != null) {
			listener.onPageSelected(item);
		}
	}

	void setScrollState(int state) {
		if (scrollState != state) {
			scrollState = state;
			if (listener != null) {
				listener.onPageScrollStateChanged(state);
			}
		}
	}

	/** Makes sure every page of the adapter is instantiated once, in order of position. */
	void populate() {
		if (adapter == null) {
			return;
		}
		adapter.startUpdate(this);
		for (int position = items.size(); position < adapter.getCount(); position++) {
			ItemInfo ii = new ItemInfo();
			ii.position = position;
			ii.object = adapter.instantiateItem(this, position);
			items.add(ii);
		}
		Collections.sort(items, new ItemInfoComparator());
		ItemInfo current = curItem < items.size() ? items.get(curItem) : null;
		if (current != null) {
			adapter.setPrimaryItem(this, curItem, current.object);
		}
		adapter.finishUpdate(this);
		requestLayout();
	}

	private int positionOf(View child) {
		for (ItemInfo ii : items) {
			if (adapter.isViewFromObject(child, ii.object)) {
				return ii.position;
			}
		}
		return -1;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(w, h);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int position = positionOf(child);
			if (position >= 0) {
				int top = position * height + getPaddingTop();
				child.layout(getPaddingLeft(), top, getPaddingLeft() + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			}
		}
		if (changed && scroller.isFinished()) {
			scrollTo(0, curItem * height);
		}
	}

	@Override
	public void computeScroll() {
		if (!scroller.isFinished() && scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			reportScroll();
			postInvalidate();
		} else if (scrollState == 2) {
			post(new ScrollStateResetter(this));
		}
	}

	private void reportScroll() {
		int height = getHeight();
		if (listener != null && height > 0) {
			int y = getScrollY();
			listener.onPageScrolled(y / height, (y % height) / (float) height, y % height);
		}
	}

	/** Whether the nested scroll view can still scroll the way the finger moves (dy > 0: down). */
	private boolean innerCanScroll(float dy) {
		return innerScrollView != null && innerScrollView.isShown() && innerScrollView.canScroll(dy > 0 ? -1 : 1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			dragging = !scroller.isFinished();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (!dragging && Math.abs(dy) > touchSlop && !innerCanScroll(dy)) {
				dragging = true;
				lastY = ev.getY();
				setScrollState(1);
			}
			break;
		default:
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		int height = getHeight();
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			downY = lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
				dragging = true;
				setScrollState(1);
			}
			if (dragging) {
				int max = (adapter.getCount() - 1) * height;
				int y = Math.max(0, Math.min(max, getScrollY() + (int) (lastY - ev.getY())));
				scrollTo(0, y);
				reportScroll();
			}
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging && height > 0) {
				velocityTracker.computeCurrentVelocity(1000);
				float velocity = velocityTracker.getYVelocity();
				int page = getScrollY() / height;
				float offset = (getScrollY() % height) / (float) height;
				int target;
				if (Math.abs(velocity) > minFlingVelocity) {
					target = velocity < 0 ? page + 1 : page;
				} else {
					target = offset > 0.5f ? page + 1 : page;
				}
				dragging = false;
				setCurrentItem(target, true);
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	public Parcelable onSaveInstanceState() {
		SavedState ss = new SavedState(super.onSaveInstanceState());
		ss.position = curItem;
		if (adapter != null) {
			ss.adapterState = adapter.saveState();
		}
		return ss;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		if (!(state instanceof SavedState)) {
			super.onRestoreInstanceState(state);
			return;
		}
		SavedState ss = (SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		if (adapter != null) {
			adapter.restoreState(ss.adapterState, ss.loader);
			setCurrentItem(ss.position, false);
		}
	}
}
