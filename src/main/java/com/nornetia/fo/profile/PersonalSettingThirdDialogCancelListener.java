/*
 * Hide listener for the sex picker: it dismisses the sex popup when one exists, without reading
 * the picker, so genderCode and sexText are unchanged.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.widgets.SinglePickerView;

class PersonalSettingThirdDialogCancelListener implements SinglePickerView.HideListener {
    final PersonalSettingActivity activity;

    PersonalSettingThirdDialogCancelListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHide() {
        if (activity.sexPopup != null) {
            activity.sexPopup.dismiss();
        }
    }
}
