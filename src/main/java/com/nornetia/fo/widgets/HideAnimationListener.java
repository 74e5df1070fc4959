/*
 * Animation callback used by FloatingMenu.hide: the menu root is set invisible as soon as the
 * animation starts, and the repeat and end callbacks do nothing.
 */
package com.nornetia.fo.widgets;

import android.view.View;
import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {

	final FloatingMenu menu;
	HideAnimationListener(FloatingMenu menu){
		this.menu = menu;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		menu.menuView.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
	}

}
