package com.nornetia.fo.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;

/**
 * End of the share popup's slide-out: the content is hidden and the popup dismissed.
 */
class PopupContext implements Animation.AnimationListener {
	final ShareHelper owner;
	final View view;
	final Context context;

	PopupContext(ShareHelper owner, View view, Context context) {
		this.owner = owner;
		this.view = view;
		this.context = context;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
		view.post(new DismissRunnable(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
