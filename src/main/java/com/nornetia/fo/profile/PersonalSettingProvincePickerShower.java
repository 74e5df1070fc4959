/*
 * UI-thread step after province loading: it dismisses any progress dialog, then opens the province
 * picker on provinceView at the found index, but only when names were built and showPicker was
 * requested.
 */
package com.nornetia.fo.profile;

class PersonalSettingProvincePickerShower implements Runnable {
    final PersonalSettingProvinceLoader parent;

    PersonalSettingProvincePickerShower(PersonalSettingProvinceLoader parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.activity.progressDialog != null) {
            parent.activity.progressDialog.dismiss();
        }
        if (parent.activity.provinceNames != null && parent.showPicker) {
            parent.activity.showProvincePicker(parent.activity.provinceView, parent.activity.provinceNames, parent.activity.provinceIndex);
        }
    }
}
