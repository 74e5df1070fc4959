/*
 * Finish listener for the sex picker: it dismisses the sex popup if present, then commits the
 * picker's position to genderCode and its label to sexText and shows the label. This is separate
 * from the 1/2 gender field.
 */
package com.nornetia.fo.profile;

import android.widget.TextView;

import com.nornetia.fo.widgets.SinglePickerView;

class PersonalSettingThirdPickerListener implements SinglePickerView.FinishListener {
    final PersonalSettingActivity activity;
    final TextView textView;

    PersonalSettingThirdPickerListener(PersonalSettingActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        if (activity.sexPopup != null) {
            activity.sexPopup.dismiss();
        }
        activity.genderCode = activity.sexPicker.getPosition();
        activity.sexText = activity.sexPicker.getString();
        textView.setText(activity.sexText);
    }
}
