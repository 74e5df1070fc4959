/*
 * Handles a user-info refresh response. It dismisses the dialog if there is one and shows the
 * server message. On ReturnCode 0 it stores a non-null user object and reports onSuccess with it.
 */
package com.quararex.dna.utils;

import android.content.Context;

import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.widgets.LoadingDialog;

final class UserInfoResponseListener implements com.android.volley.Response.Listener<BaseModel<UserInfo>> {
    final LoadingDialog dialog;
    final Context context;
    final LoginUtils.LoginCallback2 callback;
    
    UserInfoResponseListener(LoadingDialog dialog, Context context, LoginUtils.LoginCallback2 callback) {
        this.dialog = dialog;
        this.context = context;
        this.callback = callback;
    }
    
    @Override
    public void onResponse(BaseModel<UserInfo> userInfo) {
        if (dialog != null) {
            dialog.dismiss();
        }

        if (userInfo != null) {
            // The message is shown before the code is checked, so successes and failures both show
            // it.
            ToastUtils.showToast(context, userInfo.Message);
            if (userInfo.ReturnCode == 0) {
                UserInfo info = userInfo.ReturnObject;
                if (info != null) {
                    // A success with a null user object leaves the stored user unchanged but still
                    // reports onSuccess(null).
                    UserInfo.setUserInfo(context, info);
                }
                
                if (callback != null) {
                    callback.onSuccess(info);
                    // The return skips the onFailure below. Every other outcome, including a null
                    // response, reaches it.
                    return;
                }
            }
        }
        
        if (callback != null) {
            callback.onFailure();
        }
    }
}
