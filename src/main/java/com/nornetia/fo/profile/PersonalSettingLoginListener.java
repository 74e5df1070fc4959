/*
 * Handles the user response on the settings screen. It dismisses any progress dialog and toasts
 * the server message. On ReturnCode 0, it stores the returned user, saves its id and a login state
 * of 2 in preferences, reports RESULT_OK, broadcasts the action LoginStatusReceiver listens for,
 * and closes the screen.
 */
package com.nornetia.fo.profile;

import android.app.Activity;
import android.content.Intent;

import com.nornetia.fo.R;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.ToastUtils;

class PersonalSettingLoginListener implements com.android.volley.Response.Listener<BaseModel<UserInfo>> {
    final PersonalSettingActivity activity;

    PersonalSettingLoginListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseModel<UserInfo> response) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (response != null) {
            ToastUtils.show(activity.thisActivity, response.Message);
            if (response.ReturnCode == 0) {
                // Without a returned user, the preferences are left unchanged, but the result,
                // broadcast and finish still happen.
                if (response.ReturnObject != null) {
                    UserInfo.setUserInfo(activity.thisActivity, response.ReturnObject);
                    activity.preferences.putInt("login_user_id", response.ReturnObject.UserId);
                    activity.preferences.putInt("login_stat", 2);
                }
                activity.setResult(Activity.RESULT_OK);
                activity.thisActivity.sendBroadcast(new Intent("com.nornetia.fo.ACTION_LOGIN_STATUS_CHANGED"));
                activity.finish();
            }
        } else {
            // A non-zero code only toasts; a null response shows the generic error. In both cases
            // the screen stays open.
            ToastUtils.show(activity.thisActivity, activity.thisActivity.getResources().getString(R.string.unknow_error));
        }
    }
}
