/*
 * Cancel path of the clean-cache popup: it closes the popup and leaves the cache alone.
 */
package com.nornetia.fo.profile;

import android.view.View;

class DismissPopupClickListener implements View.OnClickListener {
    final SettingActivity activity;

    DismissPopupClickListener(SettingActivity paramSettingActivity) {
        activity = paramSettingActivity;
    }

    public void onClick(View paramView) {
        // The isShowing check makes a tap on an already closed popup do nothing.
        if(activity.cleanCachePopup.isShowing()) {
            activity.cleanCachePopup.dismiss();
        }
    }
}
