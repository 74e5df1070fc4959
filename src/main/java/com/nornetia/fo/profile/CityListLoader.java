/*
 * Loads the cities of one province from asset data and fills the activity's cityList and
 * cityNames. It picks the index of the current city, then hands off to CityPickerUpdater on the UI
 * thread.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.utils.AssetDataLoader;
import com.quararex.dna.model2.BaseCity;

class CityListLoader implements Runnable {
	final PersonalSettingActivity activity;
	final int provinceIndex;

	CityListLoader(PersonalSettingActivity paramPersonalSettingActivity, int paramInt) {
		activity = paramPersonalSettingActivity;
		provinceIndex = paramInt;
	}

	public void run() {
		activity.cityList = AssetDataLoader.getCitiesByProvince(activity.context, provinceIndex);
		activity.cityNames = new String[activity.cityList.size()];
		boolean flag = false;
		// If several names equal the current city, the last match wins; with no match, the picker
		// starts at index 0.
		for (int i = 0; i < activity.cityList.size(); i++) {
			activity.cityNames[i] = ((BaseCity) activity.cityList.get(i)).name;
			if (activity.cityNames[i].equals(activity.city)) {
				activity.cityIndex = i;
				flag = true;
			}
		}
		if (!flag)
			activity.cityIndex = 0;
		activity.thisActivity.runOnUiThread(new CityPickerUpdater(this));
	}
}
