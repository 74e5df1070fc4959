/*
 * Same failure handling as ProfileRefreshErrorListener: it ends the pull-to-refresh spinner, then
 * redraws the fragment's views.
 */
package com.nornetia.fo.profile;

import com.android.volley.VolleyError;
import com.quararex.dna.network.ErrorCallback;

class ProfileRefreshFailListener implements ErrorCallback {
    final ProfileFragment owner;

    ProfileRefreshFailListener(ProfileFragment paramProfileFragment) {
        owner = paramProfileFragment;
    }

    public void onError(VolleyError paramError) {
        owner.pullRefreshScrollView.onRefreshComplete();
        owner.refreshViews();
    }
}
