/*
 * Handles the settings screen's user response: it dismisses any progress dialog, and only on
 * ReturnCode 0 stores the returned user on the activity, caches it when non-null, and fills the
 * form. Failed or null responses change nothing else.
 */
package com.nornetia.fo.profile;

import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;

class PersonalSettingUserInfoListener implements com.android.volley.Response.Listener<BaseModel<UserInfo>> {
    final PersonalSettingActivity activity;

    PersonalSettingUserInfoListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseModel<UserInfo> response) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (response != null && response.ReturnCode == 0) {
            activity.userInfo = response.ReturnObject;
            if (activity.userInfo != null) {
                UserInfo.setUserInfo(activity.thisActivity, activity.userInfo);
            }
            // fillUserInfo runs even when ReturnObject is null.
            activity.fillUserInfo();
        }
    }
}
