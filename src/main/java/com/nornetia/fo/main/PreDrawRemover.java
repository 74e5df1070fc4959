package com.nornetia.fo.main;

import android.view.ViewTreeObserver;

class PreDrawRemover implements ViewTreeObserver.OnPreDrawListener {

	final MainActivity activity;

	PreDrawRemover(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onPreDraw() {
		// Runs once: it unregisters itself on the first pre-draw and returns true so that frame
		// still draws.
		activity.profileTab.getViewTreeObserver()
				.removeOnPreDrawListener(this);
		return true;
	}
}
