package com.nornetia.fo.main;

import android.view.ViewTreeObserver;

class PreDrawRemover implements ViewTreeObserver.OnPreDrawListener {

	final MainActivity activity;

	PreDrawRemover(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		// Runs once: on the first pre-draw the tabs are laid out, so the guide can point at them; it
		// unregisters itself and returns true so that frame still draws.
		activity.profileTab.getViewTreeObserver()
				.removeOnPreDrawListener(this);
		activity.checkUserGuide();
		return true;
	}
}
