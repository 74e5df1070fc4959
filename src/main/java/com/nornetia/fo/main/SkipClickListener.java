/*
 * Skip label handler: it cancels the pending countdown so it cannot navigate a second time, then
 * leaves the splash at once.
 */
package com.nornetia.fo.main;

import android.view.View;

class SkipClickListener implements View.OnClickListener{
	private final SplashScreenActivity activity;
	SkipClickListener(SplashScreenActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handler.removeCallbacks(activity.countdownRunnable);
		activity.gotoNextScreen();
	}

}
