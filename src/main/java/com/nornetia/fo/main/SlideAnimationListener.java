package com.nornetia.fo.main;

import android.view.animation.Animation;

/**
 * When the content has slid off to the right, the screen is finished without another transition.
 */
class SlideAnimationListener implements Animation.AnimationListener {
	final SlidingBaseActivity.SlidingLayout layout;

	SlideAnimationListener(SlidingBaseActivity.SlidingLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		SlidingBaseActivity activity = (SlidingBaseActivity) layout.getContext();
		activity.finish();
		activity.overridePendingTransition(0, 0);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
