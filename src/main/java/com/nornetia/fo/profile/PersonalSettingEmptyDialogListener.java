/*
 * No-op hide listener: a picker given it closes without changing any activity state.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.widgets.SinglePickerView;

class PersonalSettingEmptyDialogListener implements SinglePickerView.HideListener {
    final PersonalSettingActivity activity;

    PersonalSettingEmptyDialogListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHide() {
    }
}
