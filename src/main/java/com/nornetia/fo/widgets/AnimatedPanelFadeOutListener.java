package com.nornetia.fo.widgets;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the panel and its backdrop once the fade-out ends.
 */
class AnimatedPanelFadeOutListener implements Animation.AnimationListener {

	final FloatingMenuAnimated menu;
	AnimatedPanelFadeOutListener(FloatingMenuAnimated menu){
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
		menu.panel.setVisibility(View.INVISIBLE);
		menu.panelRoot.setVisibility(View.GONE);
	}

}
