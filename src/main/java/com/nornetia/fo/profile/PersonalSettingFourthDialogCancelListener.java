/*
 * Hide listener for the constellation picker: it dismisses the constellation popup if one exists
 * and leaves astroCode and constellation as they are.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.widgets.SinglePickerView;

class PersonalSettingFourthDialogCancelListener implements SinglePickerView.HideListener {
    final PersonalSettingActivity activity;

    PersonalSettingFourthDialogCancelListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHide() {
        if (activity.constellationPopup != null) {
            activity.constellationPopup.dismiss();
        }
    }
}
