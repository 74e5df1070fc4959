/*
 * On a failed character request, calls CharacterDetailActivity.fillCharacterInfo, the same final
 * step CharacterResponseListener takes, and leaves the stored character unchanged.
 */
package com.nornetia.fo.discover;

import com.quararex.dna.network.ErrorCallback;

class CharacterErrorListener implements ErrorCallback {
    final CharacterDetailActivity activity;

    CharacterErrorListener(CharacterDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.android.volley.VolleyError re) {
        activity.fillCharacterInfo();
    }

}
