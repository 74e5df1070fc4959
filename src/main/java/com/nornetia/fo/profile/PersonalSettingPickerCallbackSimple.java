/*
 * Confirm dialog callback whose confirm button does nothing; cancel restores the nickname field to
 * activity.userName when showText is true, like PersonalSettingPickerCallback but without saving.
 */
package com.nornetia.fo.profile;

class PersonalSettingPickerCallbackSimple implements com.common.ui.dialog.ConfirmDialog.OnButtonClickListener {
    final PersonalSettingActivity activity;
    final boolean showText;

    PersonalSettingPickerCallbackSimple(PersonalSettingActivity activity, boolean showText) {
        this.activity = activity;
        this.showText = showText;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        if (showText) {
            activity.nickNameEdit.setText(activity.userName);
        }
    }
}
