/*
 * First stage of the two-step panel entrance: the panel becomes visible when the fade-in starts,
 * and when it ends the stored second-stage animation starts on the same panel.
 */
package com.nornetia.fo.widgets;

import android.view.View;
import android.view.animation.Animation;

class PanelFadeInListener implements Animation.AnimationListener {

	final FloatingMenu menu;
	final Animation animation;
	PanelFadeInListener(FloatingMenu menu, Animation animation){
		this.menu = menu;
		this.animation = animation;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		menu.panel.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// this.animation is the follow-up stage; the parameter is the fade-in that just finished.
		menu.panel.startAnimation(this.animation);
	}

}
