/*
 * Volley error callback for the ad bitmap request; it takes no action, so a failed download leaves
 * the splash state as it was.
 */
package com.nornetia.fo.main;

class AdErrorListener implements com.android.volley.Response.ErrorListener{
	private final SplashActivityBl activity;
	AdErrorListener(SplashActivityBl activity){
		this.activity = activity;
	}
	@Override
	public void onErrorResponse(com.android.volley.VolleyError arg0) {

	}

}
