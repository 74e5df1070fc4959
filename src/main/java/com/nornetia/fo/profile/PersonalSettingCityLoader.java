/*
 * Background job that rebuilds the activity's city list and name array for the selected province,
 * picks the city at cityIndex, then posts the text update to the UI thread.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.utils.AssetDataLoader;
import com.quararex.dna.model2.BaseCity;
import com.quararex.dna.model2.BaseProvince;

class PersonalSettingCityLoader implements Runnable {
    /**
     * Shared by all loaders, so overlapping province changes rebuild cityList and cityNames one at
     * a time instead of interleaving.
     */
    private static final Object LOCK = new Object();
    final PersonalSettingCityChangeListener parent;

    PersonalSettingCityLoader(PersonalSettingCityChangeListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        synchronized (LOCK) {
        int proId = ((BaseProvince)parent.activity.provinceList.get(parent.activity.provinceIndex)).ProID;
        parent.activity.cityList = AssetDataLoader.getCitiesByProvince(parent.activity.thisActivity, proId);
        parent.activity.cityNames = new String[parent.activity.cityList.size()];
        for (int i = 0; i < parent.activity.cityList.size(); i++) {
            parent.activity.cityNames[i] = ((BaseCity)parent.activity.cityList.get(i)).name;
        }
        // The change listener just reset cityIndex to 0, so this picks the new province's first
        // city.
        parent.activity.city = parent.activity.cityNames[parent.activity.cityIndex];
        parent.activity.thisActivity.runOnUiThread(new PersonalSettingCityTextUpdater(this));
        }
    }
}
