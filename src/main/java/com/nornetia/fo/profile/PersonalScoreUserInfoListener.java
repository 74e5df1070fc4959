/*
 * Handles the sign response on the score screen. It dismisses any progress dialog and toasts the
 * server message. On ReturnCode 0 with a sign record, it stores the record on the activity and
 * copies score, SignKeepDays and LastSignDate into the cached UserInfo, which it writes back to
 * preferences as JSON under "user_info". refreshUserInfo runs in every case, including a null
 * response.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.R;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.BaseSign;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.ToastUtils;

class PersonalScoreUserInfoListener implements com.android.volley.Response.Listener<BaseModel<BaseSign>> {
    final PersonalScoreActivity activity;

    PersonalScoreUserInfoListener(PersonalScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseModel<BaseSign> response) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (response != null) {

            // The message is shown for success and failure alike.
            ToastUtils.show(activity.thisActivity, response.Message);
            if (response.ReturnCode == 0) {
                if (response.ReturnObject != null) {
                    activity.sign = response.ReturnObject;
                    // The cached user is read fresh from storage; if none is stored, only
                    // activity.sign changes and preferences stay as they were.
                    UserInfo userInfo = UserInfo.getUserInfo(activity.thisActivity);
                    if (userInfo != null) {
                        userInfo.Score = response.ReturnObject.CurrentScore;
                        userInfo.SignKeepDays = response.ReturnObject.SignKeepDays;
                        userInfo.LastSignDate = response.ReturnObject.LastSignDate;
                        activity.preferences.put("user_info", UserInfo.toJsonString(userInfo));
                    }
                }
            }
        } else {
            ToastUtils.show(activity.thisActivity, activity.thisActivity.getString(R.string.unknow_error));
        }
        activity.refreshUserInfo();
    }
}
