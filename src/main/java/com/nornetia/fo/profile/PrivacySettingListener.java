/*
 * Popup selection callback for the privacy settings screen; onItemSelected has an empty body, so a
 * choice changes nothing here.
 */
package com.nornetia.fo.profile;

import com.quararex.dna.utils.GlobalPopup;

class PrivacySettingListener implements GlobalPopup.OnItemSelectedListener {
    final PrivacySettingActivity activity;

    PrivacySettingListener(PrivacySettingActivity paramPrivacySettingActivity) {
        activity = paramPrivacySettingActivity;
    }

    public void onItemSelected(int paramInt) {
    }
}
