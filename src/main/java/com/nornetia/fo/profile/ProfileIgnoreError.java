package com.nornetia.fo.profile;

import com.a.a.w;
import com.quararex.dna.network.ErrorCallback;

/**
 * Errors are deliberately discarded.
 */
class ProfileIgnoreError implements ErrorCallback {
    final ProfileFragment owner;

    ProfileIgnoreError(ProfileFragment paramProfileFragment) {
        owner = paramProfileFragment;
    }

    public void onError(w paramError) {
    }
}
