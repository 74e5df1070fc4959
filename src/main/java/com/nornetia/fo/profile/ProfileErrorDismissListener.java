package com.nornetia.fo.profile;

import com.a.a.w;
import com.quararex.dna.network.ErrorCallback;

/**
 * Only closes the loading dialog. The user is not told about the error.
 */
class ProfileErrorDismissListener implements ErrorCallback {
    final ProfileFragment owner;

    ProfileErrorDismissListener(ProfileFragment paramProfileFragment) {
        owner = paramProfileFragment;
    }

    public void onError(w paramError) {
        if (owner.loadingDialog != null)
            owner.loadingDialog.dismiss();
    }
}
