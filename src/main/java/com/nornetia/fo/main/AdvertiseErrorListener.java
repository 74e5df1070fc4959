/*
 * Network error callback for the ad request. On any Volley error it still calls showAd, so the ad
 * page goes on without fresh data.
 */
package com.nornetia.fo.main;

import com.android.volley.VolleyError;
import com.quararex.dna.network.ErrorCallback;

/**
 * 广告网络错误
 */
class AdvertiseErrorListener implements ErrorCallback {
    final AdvertiseActivity advertiseActivity;

    AdvertiseErrorListener(AdvertiseActivity advertiseActivity) {
        this.advertiseActivity = advertiseActivity;
    }

    @Override public void onError(VolleyError error) {
        advertiseActivity.showAd();
    }
}
