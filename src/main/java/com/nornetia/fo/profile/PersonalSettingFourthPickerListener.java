/*
 * Finish listener for the constellation picker: it dismisses the popup if present, then commits
 * the picker's position to astroCode and its text to constellation and shows the text. These are
 * the same values the change listener records.
 */
package com.nornetia.fo.profile;

import android.widget.TextView;

import com.nornetia.fo.widgets.SinglePickerView;

class PersonalSettingFourthPickerListener implements SinglePickerView.FinishListener {
    final PersonalSettingActivity activity;
    final TextView textView;

    PersonalSettingFourthPickerListener(PersonalSettingActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        if (activity.constellationPopup != null) {
            activity.constellationPopup.dismiss();
        }
        activity.astroCode = activity.constellationPicker.getPosition();
        activity.constellation = activity.constellationPicker.getString();
        textView.setText(activity.constellation);
    }
}
