/*
 * Maps a popup choice to an upload mode, saves it, and shows that mode's label on
 * uploadSelectedTv.
 */
package com.nornetia.fo.profile;

import com.quararex.dna.utils.GlobalPopup;
import com.quararex.dna.utils.PersonalSettings;

class ReadFontSizeListener implements GlobalPopup.OnItemSelectedListener {
    final ReadSettingActivity activity;

    ReadFontSizeListener(ReadSettingActivity paramReadSettingActivity) {
        activity = paramReadSettingActivity;
    }

    public void onItemSelected(int paramInt) {
        // The popup index is zero-based while UploadMode values start at 1, so choosing item 0
        // saves fromValue(1).
        PersonalSettings.saveUploadMode(activity.context, PersonalSettings.UploadMode.fromValue(paramInt + 1));
        activity.uploadSelectedTv.setText(PersonalSettings.UploadMode.fromValue(paramInt + 1).getLabel());
    }
}
