package com.nornetia.fo.profile;

import android.view.View;

/**
 * Clicks only reapply the status bar tint on the activity; nothing else happens.
 */
class OfflineNoticeClickListener implements View.OnClickListener {
    final OfflineNoticeActivity activity;

    OfflineNoticeClickListener(OfflineNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.applyStatusBarTint();
    }
}
