/*
 * Second login callback for the settings screen; both methods are empty, so neither outcome
 * touches the activity or the returned user.
 */
package com.nornetia.fo.profile;

import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.LoginUtils;

class SettingLoginListener2 implements LoginUtils.LoginCallback2 {
    final SettingActivity activity;

    SettingLoginListener2(SettingActivity paramSettingActivity) {
        activity = paramSettingActivity;
    }

    public void onFailure() {
    }

    public void onSuccess(UserInfo paramUserInfo) {
    }
}
