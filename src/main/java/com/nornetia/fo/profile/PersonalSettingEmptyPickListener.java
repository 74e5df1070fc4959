/*
 * No-op finish listener: finishing a picker that uses it neither dismisses a popup nor stores a
 * value.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.widgets.SinglePickerView;

class PersonalSettingEmptyPickListener implements SinglePickerView.FinishListener {
    final PersonalSettingActivity activity;

    PersonalSettingEmptyPickListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }
}
