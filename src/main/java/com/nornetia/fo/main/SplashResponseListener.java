/*
 * Handles the splash ad response for SplashActivityBl: it always sets adShown, and on a successful
 * result caches the ad and loads it while the timer still has time.
 */
package com.nornetia.fo.main;

import com.quararex.dna.model2.BaseAd;
import com.quararex.dna.model2.BaseModel;

class SplashResponseListener implements com.android.volley.Response.Listener<BaseModel<BaseAd>> {
	private final SplashActivityBl activity;

	SplashResponseListener(SplashActivityBl activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseModel<BaseAd> result) {
		activity.adShown = true;
		if (result != null && result.ReturnCode == 0 && result.ReturnObject != null) {//如果接口请求成功
			// Resetting last_show_ad_mills to 0 makes the interval test in
			// SplashScreenActivity.updateAdDisplay pass on its next run.
			activity.appCache.putLong("last_show_ad_mills", 0L);
			
			BaseAd.setBaseAd(activity.activity, result.ReturnObject, "key_advertise_imgs");
			if (activity.delaySeconds > 0) {//如果广告时间大于0
				activity.loadAd();
			}
		}
	}

	
}
