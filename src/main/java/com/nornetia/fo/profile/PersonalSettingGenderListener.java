/*
 * Maps the gender radio group to a code: the male button gives 1, and any other checked id gives
 * 2, including -1 when the selection is cleared.
 */
package com.nornetia.fo.profile;

import android.widget.RadioGroup;

import com.nornetia.fo.R;

class PersonalSettingGenderListener implements RadioGroup.OnCheckedChangeListener {
    final PersonalSettingActivity activity;

    PersonalSettingGenderListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.male) {
            activity.gender = 1;
        } else {
            activity.gender = 2;
        }
    }
}
