/*
 * Success listener for a score request. It dismisses the progress dialog and shows the server
 * message when ReturnCode is non-zero. When a sign record comes back, it stores the record on the
 * activity and refreshes the user display, even if the code was non-zero. A null response gives
 * the generic error toast.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.R;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.BaseSign;
import com.quararex.dna.utils.ToastUtils;

class PersonalScoreSubmitListener implements com.android.volley.Response.Listener<BaseModel<BaseSign>> {
    final PersonalScoreActivity activity;

    PersonalScoreSubmitListener(PersonalScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseModel<BaseSign> response) {
        // There is no null check here, unlike the other listeners, so progressDialog must be set
        // before the request is sent.
        activity.progressDialog.dismiss();
        if (response != null) {
            if (response.ReturnCode != 0) {
                ToastUtils.show(activity.thisActivity, response.Message);
            }
            if (response.ReturnObject != null) {
                activity.sign = response.ReturnObject;
                activity.refreshUserInfo();
            }
        } else {
            ToastUtils.show(activity.thisActivity, activity.thisActivity.getString(R.string.unknow_error));
        }
    }
}
