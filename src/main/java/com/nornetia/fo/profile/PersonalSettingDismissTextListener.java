/*
 * Dismiss listener that resets the nickname field to activity.userName whenever showText is true;
 * unlike PersonalSettingDismissListener, it ignores checkPending and so also resets after a
 * confirmed save.
 */
package com.nornetia.fo.profile;

import android.content.DialogInterface;

class PersonalSettingDismissTextListener implements DialogInterface.OnDismissListener {
    final PersonalSettingActivity activity;
    final boolean showText;

    PersonalSettingDismissTextListener(PersonalSettingActivity activity, boolean showText) {
        this.activity = activity;
        this.showText = showText;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (showText) {
            activity.nickNameEdit.setText(activity.userName);
        }
    }
}
