/*
 * Error callback with an empty body, used for profile requests whose failure needs no handling;
 * the error is dropped.
 */
package com.nornetia.fo.profile;

import com.android.volley.VolleyError;
import com.quararex.dna.network.ErrorCallback;

class ProfileIgnoreError implements ErrorCallback {
    final ProfileFragment owner;

    ProfileIgnoreError(ProfileFragment paramProfileFragment) {
        owner = paramProfileFragment;
    }

    public void onError(VolleyError paramError) {
    }
}
