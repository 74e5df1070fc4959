/*
 * Drives the splash countdown on the activity's handler: each run re-posts itself one second
 * later, shows the remaining seconds and decrements them. At zero it stops and calls
 * gotoNextScreen unless the ad was clicked; starting at 3 the label shows 3, 2, 1 and the fourth
 * run navigates.
 */
package com.nornetia.fo.main;

class CountdownRunnable implements Runnable {
	private final SplashScreenActivity activity;
	CountdownRunnable(SplashScreenActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.countdownSeconds > 0) {
			activity.handler.postDelayed(this, 1000L);
			activity.delaySecondsTimer.setText(activity.countdownSeconds+"秒\n跳过");
			activity.countdownSeconds--;
		} else {
			activity.handler.removeCallbacks(this);
			if (!activity.adClicked) {
				activity.gotoNextScreen();
			}
		}
	
	}

}
