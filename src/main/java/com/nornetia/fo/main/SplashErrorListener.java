/*
 * On a failed splash ad request it sets adShown on SplashActivityBl, the same flag the success
 * listener sets.
 */
package com.nornetia.fo.main;

import com.quararex.dna.network.ErrorCallback;

class SplashErrorListener implements ErrorCallback{
	private final SplashActivityBl activity;
	SplashErrorListener(SplashActivityBl activity){
		this.activity = activity;
	}
	@Override
	public void onError(com.android.volley.VolleyError arg0) {
		activity.adShown = true;
	}
}
