/*
 * A loading layout with the same shape as DNLoadingLayout: every pull and state hook is a no-op,
 * and the flip drawable is reported as the default image resource.
 */
package com.handmark.pulltorefresh.library.internal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.R;

@SuppressLint("ViewConstructor")
public class FOLoadingLayout extends LoadingLayout {

	static final int FLIP_ANIMATION_DURATION = 150;

	public FOLoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);
	}

	/*
	 * Empty Implementations
	 */

	@Override
	protected void onLoadingDrawableSet(Drawable imageDrawable) {
	}

	@Override
	protected void onPullImpl(float scaleOfLayout) {
	}

	@Override
	protected void pullToRefreshImpl() {
		// NO-OP
	}

	@Override
	protected void refreshingImpl() {
	}

	@Override
	protected void releaseToRefreshImpl() {
	}

	@Override
	protected void resetImpl() {
	}

	@Override
	protected int getDefaultDrawableResId() {
		return R.drawable.default_ptr_flip;
	}

	private float getDrawableRotationAngle() {
		float angle = 0f;
		// The mode and orientation pick the angle. PULL_FROM_END yields 90 when horizontal or 180
		// when vertical, PULL_FROM_START yields 270 or 0, and other modes return 0.
		switch (mMode) {
		case PULL_FROM_END:
			if (mScrollDirection == PullToRefreshBase.Orientation.HORIZONTAL) {
				angle = 90f;
			} else {
				angle = 180f;
			}
			break;
		case PULL_FROM_START:
			if (mScrollDirection == PullToRefreshBase.Orientation.HORIZONTAL) {
				angle = 270f;
			} else {
				angle = 0f;
			}
			break;
		default:
			break;
		}

		return angle;
	}
}
