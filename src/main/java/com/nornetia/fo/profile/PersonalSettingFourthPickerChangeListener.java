/*
 * Change listener for the constellation picker: on each move it stores the picker's position as
 * astroCode and its label as constellation, and shows the label. The int argument is unused; the
 * values come from the picker.
 */
package com.nornetia.fo.profile;

import android.widget.TextView;

import com.nornetia.fo.widgets.SinglePickerView;

class PersonalSettingFourthPickerChangeListener implements SinglePickerView.PickNumListener {
    final PersonalSettingActivity activity;
    final TextView textView;

    PersonalSettingFourthPickerChangeListener(PersonalSettingActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onPickNumChange(int year) {
        activity.astroCode = activity.constellationPicker.getPosition();
        activity.constellation = activity.constellationPicker.getString();
        textView.setText(activity.constellation);
    }
}
