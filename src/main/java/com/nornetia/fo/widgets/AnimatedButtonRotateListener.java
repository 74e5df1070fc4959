package com.nornetia.fo.widgets;

/**
 * Keeps the animated menu's button turned by 180 degrees once the turn ends.
 */
class AnimatedButtonRotateListener extends ButtonRotateListener {

	AnimatedButtonRotateListener(FloatingMenuAnimated menu){
		super(menu.floatingButton, 180f);
	}
}
