package com.nornetia.fo.widgets;

/**
 * Turns the floating button back to its start once the turn back ends.
 */
class ButtonRotateBackListener extends ButtonRotateListener {

	ButtonRotateBackListener(FloatingMenu menu){
		super(menu.floatingButton, 0f);
	}
}
