/*
 * Background task for SplashActivityBl that calls DeviceUtils2.getWifiMacAddress, ignoring the
 * result and printing any exception instead of letting it end the thread abnormally.
 */
package com.nornetia.fo.main;

import com.quararex.dna.utils.DeviceUtils2;

class SplashInitStorageRunnable implements Runnable{
	private final SplashActivityBl activity;
	SplashInitStorageRunnable(SplashActivityBl activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		try {
			DeviceUtils2.getWifiMacAddress(activity.activity);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
