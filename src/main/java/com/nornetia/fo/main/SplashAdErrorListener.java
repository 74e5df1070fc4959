/*
 * On any network error it only sets adLoaded. The splash wait then ends early, and showAd keeps
 * the value read from the cache.
 */
package com.nornetia.fo.main;

import com.android.volley.VolleyError;
import com.quararex.dna.network.ErrorCallback;

/**
 * SplashActivity网络错误回调
 */
class SplashAdErrorListener implements ErrorCallback {
    final SplashActivity splashActivity;

    SplashAdErrorListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override public void onError(VolleyError error) {
        splashActivity.adLoaded = true;
    }
}
