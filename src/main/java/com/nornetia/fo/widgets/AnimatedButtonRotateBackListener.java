package com.nornetia.fo.widgets;

/**
 * Turns the animated menu's button back to its start once the turn back ends.
 */
class AnimatedButtonRotateBackListener extends ButtonRotateListener {

	AnimatedButtonRotateBackListener(FloatingMenuAnimated menu){
		super(menu.floatingButton, 0f);
	}
}
