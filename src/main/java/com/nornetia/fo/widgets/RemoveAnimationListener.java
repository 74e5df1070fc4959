/*
 * Animation listener that, as soon as its animation starts, detaches the owner's menu view from
 * its parent and clears the owner's attached flag.
 */
package com.nornetia.fo.widgets;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * 移除菜单容器动画监听
 */
class RemoveAnimationListener implements AnimationListener {

	final FloatingMenuAnimated owner;
	RemoveAnimationListener(FloatingMenuAnimated owner) {
		this.owner = owner;
	}
	@Override
	public void onAnimationStart(Animation paramAnimation) {
		// Removal happens at start, and the end and repeat callbacks do nothing.
		owner.parent.removeView(owner.menuView);
		owner.attached = false;

	}
	@Override
	public void onAnimationEnd(Animation paramAnimation) {
		
	}
	@Override
	public void onAnimationRepeat(Animation paramAnimation) {
		
	}

}
