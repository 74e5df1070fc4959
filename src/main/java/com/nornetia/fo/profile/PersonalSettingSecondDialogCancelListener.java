/*
 * Hide listener for the city picker: it dismisses the city popup when one exists, without reading
 * the picker, so cityIndex and city are unchanged.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.widgets.SinglePickerView;

class PersonalSettingSecondDialogCancelListener implements SinglePickerView.HideListener {
    final PersonalSettingActivity activity;

    PersonalSettingSecondDialogCancelListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHide() {
        if (activity.cityPopup != null) {
            activity.cityPopup.dismiss();
        }
    }
}
