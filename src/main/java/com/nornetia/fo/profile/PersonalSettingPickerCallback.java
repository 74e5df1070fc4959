/*
 * Confirm dialog callback: confirming sets checkPending and saves the user info, while cancelling
 * restores the nickname field to userName when showText is set.
 */
package com.nornetia.fo.profile;

class PersonalSettingPickerCallback implements com.common.ui.dialog.ConfirmDialog.OnButtonClickListener {
    final PersonalSettingActivity activity;
    final boolean showText;

    PersonalSettingPickerCallback(PersonalSettingActivity activity, boolean showText) {
        this.activity = activity;
        this.showText = showText;
    }

    @Override
    public void onConfirm() {
        // Set before saving so PersonalSettingDismissListener leaves the typed nickname in place.
        activity.checkPending = true;
        activity.saveUserInfo();
    }

    @Override
    public void onCancel() {
        if (showText) {
            activity.nickNameEdit.setText(activity.userName);
        }
    }
}
