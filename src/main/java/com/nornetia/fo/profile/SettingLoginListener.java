/*
 * Login callback for the settings screen; its success and failure methods are both empty, so a
 * login result changes nothing here.
 */
package com.nornetia.fo.profile;

import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.LoginUtils;

class SettingLoginListener implements LoginUtils.LoginCallback2 {
    final SettingActivity activity;

    SettingLoginListener(SettingActivity paramSettingActivity) {
        activity = paramSettingActivity;
    }

    public void onFailure() {
    }

    public void onSuccess(UserInfo paramUserInfo) {
    }
}
