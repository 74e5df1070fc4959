package com.nornetia.fo.profile;

import com.a.a.w;
import com.quararex.dna.network.HttpClientApi;

/**
 * Error path of the head image upload.
 */
class HeadImageUploadErrorListener implements com.a.a.r.a_2 {
    final PersonalSettingActivity activity;

    HeadImageUploadErrorListener(PersonalSettingActivity paramPersonalSettingActivity) {
        activity = paramPersonalSettingActivity;
    }

    public void a(w paramError) {
        // Dismisses the dialog before the shared handler shows the error.
        if (activity.progressDialog != null)
            activity.progressDialog.dismiss();
        HttpClientApi.handleError(paramError, null, activity.context);
    }
}
