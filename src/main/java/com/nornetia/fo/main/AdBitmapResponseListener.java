/*
 * Receives a downloaded ad bitmap from Volley and, when it is non-null, has the splash activity
 * store it and then display it; a null bitmap is ignored.
 */
package com.nornetia.fo.main;

import android.graphics.Bitmap;

class AdBitmapResponseListener implements com.android.volley.Response.Listener<Bitmap> {

	private final SplashActivityBl activity;

	AdBitmapResponseListener(SplashActivityBl activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(Bitmap response) {
		if (response != null) {
			activity.saveAdBitmap(response);
			activity.showBitmap(response);
		}
	}
}
