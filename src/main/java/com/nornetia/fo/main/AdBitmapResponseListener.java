package com.nornetia.fo.main;

import android.graphics.Bitmap;

/**
 * A null bitmap is ignored; otherwise it is saved first, then shown.
 */
class AdBitmapResponseListener implements com.a.a.r.b_2<Bitmap> {

	private final SplashActivityBl activity;

	AdBitmapResponseListener(SplashActivityBl activity) {
		this.activity = activity;
	}

	@Override
	public void a(Bitmap response) {
		if (response != null) {
			activity.saveAdBitmap(response);
			activity.showBitmap(response);
		}
	}
}
