/*
 * Runs on the UI thread after CityListLoader fills the activity's fields: it closes the progress
 * dialog, then opens the city picker at the chosen index.
 */
package com.nornetia.fo.profile;

class CityPickerUpdater implements Runnable {
	final CityListLoader task;

	CityPickerUpdater(CityListLoader paramCityListLoader) {
		task = paramCityListLoader;
	}

	public void run() {
		if (task.activity.progressDialog != null)
			task.activity.progressDialog.dismiss();
		if (task.activity.cityNames != null)
			task.activity.showOptionPicker(task.activity.cityView, task.activity.cityNames, task.activity.cityIndex);
	}
}
