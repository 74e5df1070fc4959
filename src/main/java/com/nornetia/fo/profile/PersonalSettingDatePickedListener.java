/*
 * Finish listener for the birthday picker: it closes the birthday popup if one exists, then stores
 * the picker's date string as the activity's birthday and shows it in the given text view.
 */
package com.nornetia.fo.profile;

import android.widget.TextView;

import com.nornetia.fo.widgets.SinglePickerView;

class PersonalSettingDatePickedListener implements SinglePickerView.FinishListener {
    final PersonalSettingActivity activity;
    final TextView textView;

    PersonalSettingDatePickedListener(PersonalSettingActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        if (activity.birthdayPopup != null) {
            activity.birthdayPopup.dismiss();
        }
        activity.birthday = activity.birthdayPicker.getDateString();
        textView.setText(activity.birthday);
    }
}
