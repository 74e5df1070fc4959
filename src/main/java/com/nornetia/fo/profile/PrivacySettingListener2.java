/*
 * Second popup selection callback for the privacy settings screen; its body is empty too, so the
 * chosen index is dropped without effect.
 */
package com.nornetia.fo.profile;

import com.quararex.dna.utils.GlobalPopup;

class PrivacySettingListener2 implements GlobalPopup.OnItemSelectedListener {
    final PrivacySettingActivity activity;

    PrivacySettingListener2(PrivacySettingActivity paramPrivacySettingActivity) {
        activity = paramPrivacySettingActivity;
    }

    public void onItemSelected(int paramInt) {
    }
}
