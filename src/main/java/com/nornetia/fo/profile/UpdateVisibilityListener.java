/*
 * Shows or hides the settings screen's new-version tip based on an update check result.
 */
package com.nornetia.fo.profile;

import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateVisibilityListener implements UmengUpdateListener {
    final SettingActivity activity;

    UpdateVisibilityListener(SettingActivity paramSettingActivity) {
        activity = paramSettingActivity;
    }

    public void onUpdateReturned(int paramInt, UpdateResponse paramUpdateResponse) {
        // Status 0 and status 7 fall out of the switch and make the tip VISIBLE (0); every other
        // status sets it GONE (8). For 0 and 7 the response must be non-null, because its version
        // is read.
        switch (paramInt) {
            default:
                activity.newVersionTipTv.setVisibility(8);
                return;
            case 0:
            case 7:
        }
        String version = paramUpdateResponse.version;
        activity.newVersionTipTv.setVisibility(0);
    }
}
