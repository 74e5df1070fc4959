/*
 * Live update for the wheel date picker: on each change it copies the picker's date string into
 * the activity's birthday and into the given text view.
 */
package com.nornetia.fo.profile;

import android.widget.TextView;

import com.nornetia.fo.widgets.WheelDatePicker;

import java.util.Date;

class PersonalSettingDateSetListener implements WheelDatePicker.OnDateChangedListener {
    final PersonalSettingActivity activity;
    final TextView textView;

    PersonalSettingDateSetListener(PersonalSettingActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onDateChanged(Date d) {
        // The Date argument is ignored; the string comes from the picker itself.
        activity.birthday = activity.birthdayPicker.getDateString();
        textView.setText(activity.birthday);
    }
}
