/*
 * Network error callback for the score screen: its only effect is dismissing the activity's
 * progress dialog, if one exists, so a failed request does not leave it showing.
 */
package com.nornetia.fo.profile;

import com.quararex.dna.network.ErrorCallback;

class PersonalScoreErrorListener implements ErrorCallback {
    final PersonalScoreActivity activity;

    PersonalScoreErrorListener(PersonalScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
