/*
 * Click handler that cancels the SplashActivityBl timer, so it cannot also call goToMain, then
 * goes straight to the main screen.
 */
package com.nornetia.fo.main;

import android.view.View;

class SplashRetryClickListener implements View.OnClickListener{
	private final SplashActivityBl activity;
	SplashRetryClickListener(SplashActivityBl activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.handler.removeCallbacks(activity.timerRunnable);
		activity.goToMain();
	}

}
