package com.nornetia.fo.discover;

import com.a.a.w;
import com.quararex.dna.network.ErrorCallback;

class CharacterDetailErrorCallback implements ErrorCallback {
	CharacterDetailActivity3 activity;
	CharacterDetailErrorCallback(CharacterDetailActivity3 activity) {
		this.activity = activity;
	}

	@Override
	public void onError(w err) {
		activity.fillCharacterInfo();
	}
}
