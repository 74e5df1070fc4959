/*
 * Listens to the slide-in animation started by ShareHelper and makes the content view visible the
 * moment the animation starts; the end and repeat callbacks do nothing.
 */
package com.nornetia.fo.utils;

import android.view.View;
import android.view.animation.Animation;

class EnterAnimationListener implements android.view.animation.Animation.AnimationListener {
	final ShareHelper owner;
	final View view;

	EnterAnimationListener(ShareHelper shareHelper, View view1) {
		owner = shareHelper;
		view = view1;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
