/*
 * Sex picker change listener: on each move it stores the picker's zero-based position in
 * genderCode and its label in sexText, then shows the label. The int argument is unused.
 */
package com.nornetia.fo.profile;

import android.widget.TextView;

import com.nornetia.fo.widgets.SinglePickerView;

class PersonalSettingThirdPickerChangeListener implements SinglePickerView.PickNumListener {
    final PersonalSettingActivity activity;
    final TextView textView;

    PersonalSettingThirdPickerChangeListener(PersonalSettingActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onPickNumChange(int year) {
        activity.genderCode = activity.sexPicker.getPosition();
        activity.sexText = activity.sexPicker.getString();
        textView.setText(activity.sexText);
    }
}
