/*
 * Receives Volley network errors for the activity and does nothing with them, so failures pass
 * silently.
 */
package com.nornetia.fo.main;

import com.android.volley.VolleyError;
import com.quararex.dna.network.ErrorCallback;

class ErrorCallbackHolder implements ErrorCallback {

	final MainActivity activity;

	ErrorCallbackHolder(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError response) {
	}

}
