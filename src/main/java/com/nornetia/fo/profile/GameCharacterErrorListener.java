/*
 * Hands any failed network request from GameCharacterActivity to the shared HttpClientApi error
 * handler, together with that activity's progress dialog.
 */
package com.nornetia.fo.profile;

import com.quararex.dna.network.ErrorCallback;
import com.quararex.dna.network.HttpClientApi;
import com.android.volley.VolleyError;

class GameCharacterErrorListener implements ErrorCallback {
    final GameCharacterActivity activity;

    GameCharacterErrorListener(GameCharacterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(VolleyError error) {
        HttpClientApi.handleError(error, activity.progressDialog, activity);
    }
}
