package com.nornetia.fo.widgets;

import android.view.animation.Animation;

/**
 * Keeps the floating button turned by 180 degrees once the turn ends.
 */
class AnimatedButtonRotateListener implements Animation.AnimationListener {

	final FloatingMenuAnimated menu;
	AnimatedButtonRotateListener(FloatingMenuAnimated menu){
		this.menu = menu;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		menu.floatingButton.clearAnimation();
		menu.floatingButton.setRotation(180f);
	}

}
