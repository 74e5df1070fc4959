/*
 * Loads the fixed drawable image into the splash content view; updateAdDisplay posts it 500 ms
 * later when no ad qualifies.
 */
package com.nornetia.fo.main;

class ShowDefaultAdRunnable implements Runnable {
	private final SplashScreenActivity activity;
	ShowDefaultAdRunnable(SplashScreenActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.loadAdImage("drawable://2130837783");
	}

}
