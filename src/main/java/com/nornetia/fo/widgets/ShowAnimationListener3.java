/*
 * Animation listener that makes the owner's menu view visible when its animation begins.
 */
package com.nornetia.fo.widgets;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * 动画开始时显示菜单容器
 */
class ShowAnimationListener3 implements AnimationListener {

	final FloatingMenuAnimated owner;
	ShowAnimationListener3(FloatingMenuAnimated owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation paramAnimation) {
		// Setting visibility at start keeps the menu visible for the whole animation; the end and
		// repeat callbacks do nothing.
		owner.menuView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animation paramAnimation) {
		
	}

	@Override
	public void onAnimationRepeat(Animation paramAnimation) {
		
	}

}
