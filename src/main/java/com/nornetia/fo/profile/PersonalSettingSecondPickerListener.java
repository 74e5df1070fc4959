/*
 * Finish listener for the city picker: it dismisses the city popup if present, then commits the
 * picker's position and text to cityIndex and city and shows the text in the given view.
 */
package com.nornetia.fo.profile;

import android.widget.TextView;

import com.nornetia.fo.widgets.SinglePickerView;

class PersonalSettingSecondPickerListener implements SinglePickerView.FinishListener {
    final PersonalSettingActivity activity;
    final TextView textView;

    PersonalSettingSecondPickerListener(PersonalSettingActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onFinish() {
        if (activity.cityPopup != null) {
            activity.cityPopup.dismiss();
        }
        activity.cityIndex = activity.cityPicker.getPosition();
        activity.city = activity.cityPicker.getString();
        textView.setText(activity.city);
    }
}
