package com.nornetia.fo.widgets;

/**
 * Hides the animated menu's panel and its backdrop once the fade-out ends.
 */
class AnimatedPanelFadeOutListener extends PanelFadeOutListener {

	AnimatedPanelFadeOutListener(FloatingMenuAnimated menu){
		super(menu.panel, menu.panelRoot);
	}
}
