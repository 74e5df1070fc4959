package com.nornetia.fo.profile;

import android.view.View;

/**
 * Clicks only send the activity back to the main screen; nothing else happens.
 */
class OfflineNoticeClickListener implements View.OnClickListener {
    final OfflineNoticeActivity activity;

    OfflineNoticeClickListener(OfflineNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.backToMain();
    }
}
