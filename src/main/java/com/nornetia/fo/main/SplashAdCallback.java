/*
 * Handles the boot image response. It first marks the request as done, so the splash wait can end.
 * On return code 0 it caches any returned ad and turns ads on; on code 10801 it turns them off.
 * Either choice is saved under SHOW_AD_KEY for the next launch. A null response or any other code
 * leaves showAd unchanged.
 */
package com.nornetia.fo.main;

import com.android.volley.Response;
import com.quararex.dna.model2.BaseAd;
import com.quararex.dna.model2.BaseModel;

/**
 * SplashActivityAd回调
 */
class SplashAdCallback implements Response.Listener<BaseModel<BaseAd>> {
    final SplashActivity splashActivity;

    SplashAdCallback(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override public void onResponse(BaseModel<BaseAd> resp) {
        splashActivity.adLoaded = true;
        if (null != resp) {
            if (resp.ReturnCode == 0) {
                if (null != resp.ReturnObject) {
                    BaseAd.setBaseAd(splashActivity.activity, resp.ReturnObject, "key_advertise_imgs");
                }
                splashActivity.showAd = true;
                splashActivity.appCache.putBoolean(SplashActivity.SHOW_AD_KEY, true);
            } else if (resp.ReturnCode == 10801) {
                splashActivity.showAd = false;
                splashActivity.appCache.putBoolean(SplashActivity.SHOW_AD_KEY, false);
            }
        }
    }
}
