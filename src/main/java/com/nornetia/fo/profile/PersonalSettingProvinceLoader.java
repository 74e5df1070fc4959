/*
 * Loads the province list from bundled assets into the activity, builds the name array and finds
 * the index of the current province, then hands the picker display to the UI thread. showPicker
 * controls whether the picker actually opens there.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.R;
import com.nornetia.fo.utils.AssetDataLoader;
import com.quararex.dna.model2.BaseProvince;
import com.quararex.dna.utils.ToastUtils;

class PersonalSettingProvinceLoader implements Runnable {
    final PersonalSettingActivity activity;
    final boolean showPicker;

    PersonalSettingProvinceLoader(PersonalSettingActivity activity, boolean showPicker) {
        this.activity = activity;
        this.showPicker = showPicker;
    }

    @Override
    public void run() {
        activity.provinceList = AssetDataLoader.getProvinces(activity.thisActivity);

        // On null or empty data, the error toast is the only result; names, index and the
        // UI-thread step are all skipped.
        if (activity.provinceList == null || activity.provinceList.size() == 0) {
            ToastUtils.show(activity.thisActivity, activity.thisActivity.getString(R.string.choose_proince_exception_label));
            return;
        }

        activity.provinceNames = new String[activity.provinceList.size()];
        boolean found = false;

        // The loop does not stop at a match, so with duplicate names the last one wins. For
        // example, province B in [A, B, C] gives index 1, and a name not in the list falls back to
        // 0 below.
        for (int i = 0; i < activity.provinceList.size(); i++) {
            activity.provinceNames[i] = ((BaseProvince)activity.provinceList.get(i)).name;
            if (activity.provinceNames[i].equals(activity.province)) {
                activity.provinceIndex = i;
                found = true;
            }
        }
        // fall back to the first province when the current one is not in the list
        if (!found) {
            activity.provinceIndex = 0;
        }
        activity.thisActivity.runOnUiThread(new PersonalSettingProvincePickerShower(this));
    }
}
