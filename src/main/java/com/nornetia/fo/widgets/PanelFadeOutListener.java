package com.nornetia.fo.widgets;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the panel and its backdrop once the fade-out ends.
 */
class PanelFadeOutListener implements Animation.AnimationListener {

	final View panel;
	final View panelRoot;
	PanelFadeOutListener(FloatingMenu menu){
		this(menu.panel, menu.panelRoot);
	}
	PanelFadeOutListener(View panel, View panelRoot){
		this.panel = panel;
		this.panelRoot = panelRoot;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		panel.setVisibility(View.INVISIBLE);
		panelRoot.setVisibility(View.GONE);
	}

}
