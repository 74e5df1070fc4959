/*
 * Runs on the UI thread to show the city picked by the city loader in the activity's city view.
 */
package com.nornetia.fo.profile;

class PersonalSettingCityTextUpdater implements Runnable {
    final PersonalSettingCityLoader parent;

    PersonalSettingCityTextUpdater(PersonalSettingCityLoader parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.parent.activity.cityView.setText(parent.parent.activity.city);
    }
}
