/*
 * Routes a user info response after dismissing the progress dialog. ReturnCode 0 with a non-null
 * ReturnObject goes to callback.onLoaded. Any other code, or a null object, toasts the server
 * message, and a null response toasts a generic error. All of these call onMissing rather than
 * onFailed.
 */
package com.nornetia.fo.dynamic;

import com.nornetia.fo.R;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.ToastUtils;

class UserInfoResponseListener implements com.android.volley.Response.Listener<BaseModel<UserInfo>> {

    final FoPersonalDynamicActivity activity;

    final FoPersonalDynamicActivity.UserInfoCallback callback;

    UserInfoResponseListener(FoPersonalDynamicActivity activity, FoPersonalDynamicActivity.UserInfoCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(BaseModel<UserInfo> response) {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        if (response != null) {
            // Both checks are needed: code 0 with a null object is still treated as missing.
            if (response.ReturnCode == 0
                    && response.ReturnObject != null) {
                callback.onLoaded(response.ReturnObject);
            } else {
                ToastUtils.show(activity.activity, response.Message);
                callback.onMissing();
            }
        } else {
            ToastUtils.show(activity.activity, activity.activity.getResources().getString(R.string.unknow_error));
            callback.onMissing();
        }
    }

}
