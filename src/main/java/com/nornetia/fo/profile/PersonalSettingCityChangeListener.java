/*
 * Province picker change listener: it records the newly picked province's position and name, shows
 * the name, and reloads that province's cities on a new thread.
 */
package com.nornetia.fo.profile;

import android.widget.TextView;

import com.nornetia.fo.widgets.SinglePickerView;

class PersonalSettingCityChangeListener implements SinglePickerView.PickNumListener {
    final PersonalSettingActivity activity;
    final TextView textView;

    PersonalSettingCityChangeListener(PersonalSettingActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onPickNumChange(int idx) {
        activity.provinceIndex = activity.provincePicker.getPosition();
        activity.province = activity.provincePicker.getString();
        textView.setText(activity.province);
        // City selection restarts at the first entry because the old index belongs to the previous
        // province's list; the city loader reads this value.
        activity.cityIndex = 0;
        // Guards the loader's get(provinceIndex) against an index past the end of the list.
        if (activity.provinceList.size() > activity.provinceIndex) {
            new Thread(new PersonalSettingCityLoader(this)).start();
        }
    }
}
