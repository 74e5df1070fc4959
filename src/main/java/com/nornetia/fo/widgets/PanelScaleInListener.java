package com.nornetia.fo.widgets;

import android.view.View;
import android.view.animation.Animation;

/**
 * Keeps the panel shown once the second-stage scale ends.
 */
class PanelScaleInListener implements Animation.AnimationListener {

	final View panel;
	PanelScaleInListener(FloatingMenu menu){
		this(menu.panel);
	}
	PanelScaleInListener(View panel){
		this.panel = panel;
	}
	
	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		panel.setVisibility(View.VISIBLE);
	}

}
