/*
 * Animation callback used by FloatingMenu.show: the menu root is made visible when the entrance
 * animation starts, so it is on screen while the animation plays; repeat and end do nothing.
 */
package com.nornetia.fo.widgets;

import android.view.View;
import android.view.animation.Animation;

class ShowAnimationListener2 implements Animation.AnimationListener {

	final FloatingMenu menu;
	ShowAnimationListener2(FloatingMenu menu){
		this.menu = menu;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {
		menu.menuView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		
	}

}
