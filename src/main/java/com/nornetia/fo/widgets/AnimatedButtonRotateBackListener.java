package com.nornetia.fo.widgets;

import android.view.animation.Animation;

/**
 * Turns the floating button back to its start once the turn back ends.
 */
class AnimatedButtonRotateBackListener implements Animation.AnimationListener {

	final FloatingMenuAnimated menu;
	AnimatedButtonRotateBackListener(FloatingMenuAnimated menu){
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
		menu.floatingButton.setRotation(0f);
	}

}
