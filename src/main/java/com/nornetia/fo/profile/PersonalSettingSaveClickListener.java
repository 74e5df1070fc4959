/*
 * Save button handler: it hides the keyboard attached to the nickname field first, then passes
 * control to activity.checkUserName.
 */
package com.nornetia.fo.profile;

import android.view.View;

import com.quararex.dna.utils.KeyboardUtils;

class PersonalSettingSaveClickListener implements View.OnClickListener {
    final PersonalSettingActivity activity;

    PersonalSettingSaveClickListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        KeyboardUtils.hideKeyboard(activity.thisActivity, activity.nickNameEdit);
        activity.checkUserName();
    }
}
