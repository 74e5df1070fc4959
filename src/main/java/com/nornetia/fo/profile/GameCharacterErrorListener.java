package com.nornetia.fo.profile;

import com.quararex.dna.network.ErrorCallback;
import com.a.a.w;

class GameCharacterErrorListener implements ErrorCallback {
    final GameCharacterActivity activity;

    GameCharacterErrorListener(GameCharacterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(w error) {
        activity.loadGames();
    }
}
