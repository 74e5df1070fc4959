/*
 * Failure side of the avatar upload: it closes the progress dialog when there is one and passes
 * the Volley error to the shared HttpClientApi handler with the activity's context.
 */
package com.nornetia.fo.profile;

import com.android.volley.VolleyError;
import com.quararex.dna.network.HttpClientApi;

class HeadImageUploadErrorListener implements com.android.volley.Response.ErrorListener {
    final PersonalSettingActivity activity;

    HeadImageUploadErrorListener(PersonalSettingActivity paramPersonalSettingActivity) {
        activity = paramPersonalSettingActivity;
    }

    public void onErrorResponse(VolleyError paramError) {
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        HttpClientApi.handleError(paramError, null, activity.context);
    }
}
