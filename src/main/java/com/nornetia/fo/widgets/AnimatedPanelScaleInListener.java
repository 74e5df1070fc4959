package com.nornetia.fo.widgets;

import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps the panel shown once the second-stage scale ends.
 */
class AnimatedPanelScaleInListener implements Animation.AnimationListener {

	final FloatingMenuAnimated menu;
	AnimatedPanelScaleInListener(FloatingMenuAnimated menu){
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
		menu.panel.setVisibility(View.VISIBLE);
	}

}
