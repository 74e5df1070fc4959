/*
 * City picker change listener: on each move it copies the picker's position to cityIndex and its
 * text to city, then shows the text. The int argument is unused.
 */
package com.nornetia.fo.profile;

import android.widget.TextView;

import com.nornetia.fo.widgets.SinglePickerView;

class PersonalSettingSecondPickerChangeListener implements SinglePickerView.PickNumListener {
    final PersonalSettingActivity activity;
    final TextView textView;

    PersonalSettingSecondPickerChangeListener(PersonalSettingActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onPickNumChange(int year) {
        activity.cityIndex = activity.cityPicker.getPosition();
        activity.city = activity.cityPicker.getString();
        textView.setText(activity.city);
    }
}
