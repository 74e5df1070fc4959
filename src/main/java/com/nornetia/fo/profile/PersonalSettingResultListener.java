/*
 * Success listener for a settings save: it passes any non-null response, whatever its ReturnCode,
 * to activity.showResult, and shows the generic error toast for null. It does not dismiss a
 * progress dialog itself.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.R;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class PersonalSettingResultListener implements com.android.volley.Response.Listener<BaseModel<Object>> {
    final PersonalSettingActivity activity;

    PersonalSettingResultListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseModel<Object> response) {
        if (response != null) {
            activity.showResult(response);
        } else {
            ToastUtils.show(activity.thisActivity, activity.thisActivity.getString(R.string.unknow_error));
        }

    }
}
