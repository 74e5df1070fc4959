/*
 * Passes any network error from the user info request on to callback.onFailed, without using the
 * error's details.
 */
package com.nornetia.fo.dynamic;

import com.quararex.dna.network.ErrorCallback;

class UserInfoErrorListener implements ErrorCallback {

    final FoPersonalDynamicActivity activity;

    final FoPersonalDynamicActivity.UserInfoCallback callback;

    UserInfoErrorListener(FoPersonalDynamicActivity activity, FoPersonalDynamicActivity.UserInfoCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        callback.onFailed();
    }

}
