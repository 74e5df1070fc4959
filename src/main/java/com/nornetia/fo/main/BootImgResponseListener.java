/*
 * Handles the boot image response: it always marks the request done, and only a non-null result
 * with ReturnCode 0 and a ReturnObject is cached under key_advertise_imgs.
 */
package com.nornetia.fo.main;

import com.quararex.dna.model2.BaseAd;
import com.quararex.dna.model2.BaseModel;

class BootImgResponseListener implements com.android.volley.Response.Listener<BaseModel<BaseAd>> {
	private final SplashScreenActivity activity;

	BootImgResponseListener(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseModel<BaseAd> result) {
		activity.requestDone = true;
		if (result != null && result.ReturnCode == 0 && result.ReturnObject != null) {
			BaseAd.setBaseAd(activity.activity, result.ReturnObject, "key_advertise_imgs");
			// The ad is redrawn only while countdownSeconds is above zero, that is while the
			// countdown is still running.
			if (activity.countdownSeconds > 0) {
				activity.updateAdDisplay(); // 倒计时未结束时刷新广告
			}
		}
	}

}
