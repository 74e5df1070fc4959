/*
 * Done button handler: it logs the user out when the cached UserInfo has a null or empty UserName,
 * then hides the keyboard and finishes the activity.
 */
package com.nornetia.fo.profile;

import android.view.View;

import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.KeyboardUtils;
import com.quararex.dna.utils.LoginUtils;

class PersonalSettingDoneClickListener implements View.OnClickListener {
    final PersonalSettingActivity activity;

    PersonalSettingDoneClickListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserInfo user = UserInfo.getUserInfo(activity.thisActivity);
        // With no cached user, no logout happens, but the screen still closes.
        if (user != null) {
            if (user.UserName == null || ("").equals(user.UserName)) {
                LoginUtils.logout(activity.thisActivity);
            }
        }
        KeyboardUtils.hideKeyboardForActivity(activity.thisActivity);
        activity.thisActivity.finish();
    }
}
