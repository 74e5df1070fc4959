/*
 * Maps a popup choice to a read mode, saves it, and shows that mode's label on readSelectedTv.
 */
package com.nornetia.fo.profile;

import com.quararex.dna.utils.GlobalPopup;
import com.quararex.dna.utils.PersonalSettings;

class ReadLineSpacingListener implements GlobalPopup.OnItemSelectedListener {
    final ReadSettingActivity activity;

    ReadLineSpacingListener(ReadSettingActivity paramReadSettingActivity) {
        activity = paramReadSettingActivity;
    }

    public void onItemSelected(int paramInt) {
        // The zero-based popup index is shifted by one, so item 2 saves ReadMode.fromValue(3).
        PersonalSettings.saveReadMode(activity.context, PersonalSettings.ReadMode.fromValue(paramInt + 1));
        activity.readSelectedTv.setText(PersonalSettings.ReadMode.fromValue(paramInt + 1).getLabel());
    }
}
