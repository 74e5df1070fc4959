/*
 * Hide listener that only dismisses the birthday popup when one exists; it reads nothing from the
 * picker.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.widgets.SinglePickerView;

class PersonalSettingDialogCancelListener implements SinglePickerView.HideListener {
    final PersonalSettingActivity activity;

    PersonalSettingDialogCancelListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHide() {
        if (activity.birthdayPopup != null) {
            activity.birthdayPopup.dismiss();
        }
    }
}
