package com.nornetia.fo.widgets;

/**
 * Keeps the animated menu's panel shown once the second-stage scale ends.
 */
class AnimatedPanelScaleInListener extends PanelScaleInListener {

	AnimatedPanelScaleInListener(FloatingMenuAnimated menu){
		super(menu.panel);
	}
}
