/*
 * Error callback for profile requests that only closes the fragment's loading dialog, if one
 * exists, and otherwise leaves the screen as it is.
 */
package com.nornetia.fo.profile;

import com.android.volley.VolleyError;
import com.quararex.dna.network.ErrorCallback;

class ProfileErrorDismissListener implements ErrorCallback {
    final ProfileFragment owner;

    ProfileErrorDismissListener(ProfileFragment paramProfileFragment) {
        owner = paramProfileFragment;
    }

    public void onError(VolleyError paramError) {
        if (owner.loadingDialog != null)
            owner.loadingDialog.dismiss();
    }
}
