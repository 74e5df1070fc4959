/*
 * On dialog dismissal, it restores the nickname field to the stored userName when showText is set,
 * unless a save has been confirmed.
 */
package com.nornetia.fo.profile;

import android.content.DialogInterface;

class PersonalSettingDismissListener implements DialogInterface.OnDismissListener {
    final PersonalSettingActivity activity;
    final boolean showText;

    PersonalSettingDismissListener(PersonalSettingActivity activity, boolean showText) {
        this.activity = activity;
        this.showText = showText;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // PersonalSettingPickerCallback.onConfirm sets checkPending before saving, which keeps the
        // typed nickname.
        if (!activity.checkPending) {
            if (showText) {
                activity.nickNameEdit.setText(activity.userName);
            }
        }
    }
}
