/*
 * Network error callback for the ad request: on any failure it still calls loadAd, so the view
 * goes on to load its ad without a new response.
 */
package com.quararex.dna.main;

import com.android.volley.VolleyError;
import com.quararex.dna.network.ErrorCallback;

class AdErrorListener implements ErrorCallback {
	final BaseAdView owner;

	AdErrorListener(BaseAdView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onError(VolleyError errorEnvelop) {
		owner.loadAd();
	}
}
