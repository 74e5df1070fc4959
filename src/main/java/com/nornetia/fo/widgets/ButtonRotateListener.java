package com.nornetia.fo.widgets;

import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps the floating button turned to the given angle once its turn ends (180 degrees when expanded).
 */
class ButtonRotateListener implements Animation.AnimationListener {

	final View button;
	final float degrees;
	ButtonRotateListener(FloatingMenu menu){
		this(menu.floatingButton, 180f);
	}
	ButtonRotateListener(View button, float degrees){
		this.button = button;
		this.degrees = degrees;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		button.clearAnimation();
		button.setRotation(degrees);
	}

}
