/*
 * Marks the boot image request as finished when it fails, so requestDone is set on both the error
 * and the success path.
 */
package com.nornetia.fo.main;

import com.quararex.dna.network.ErrorCallback;

class BootImgErrorListener2 implements ErrorCallback{
	private final SplashScreenActivity activity;
	BootImgErrorListener2(SplashScreenActivity activity){
		this.activity = activity;
	}
	@Override
	public void onError(com.android.volley.VolleyError arg0) {
		activity.requestDone = true;
	}

}
