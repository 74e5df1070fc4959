/*
 * On a failed detail request, still asks CharacterDetailActivity3 to fill its view from the
 * character it already holds.
 */
package com.nornetia.fo.discover;

import com.android.volley.VolleyError;
import com.quararex.dna.network.ErrorCallback;

class CharacterDetailErrorCallback implements ErrorCallback {
	CharacterDetailActivity3 activity;
	CharacterDetailErrorCallback(CharacterDetailActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onError(VolleyError err) {
		activity.fillCharacterInfo();
	}
}
