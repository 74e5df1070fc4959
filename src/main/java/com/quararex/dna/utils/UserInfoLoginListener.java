/*
 * Handles the user-info response that completes a login. With a successful response and a user
 * object, a complete profile has its session stored, a login-status broadcast sent and onSuccess
 * reported. A blank user name instead reports onSuccess and opens the profile-editing screen by
 * intent action. A non-zero code or a null response shows a toast, clears the stored login and
 * reports onFailure. A success with no user object does the same without a toast.
 */
package com.quararex.dna.utils;

import android.app.Activity;
import android.content.Intent;

import com.quararex.dna.R;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.widgets.LoadingDialog;

final class UserInfoLoginListener implements com.android.volley.Response.Listener<BaseModel<UserInfo>> {
    final LoadingDialog dialog;
    final LoginUtils.LoginCallback2 callback;
    final Activity activity;
    
    UserInfoLoginListener(LoadingDialog dialog, LoginUtils.LoginCallback2 callback, Activity activity) {
        this.dialog = dialog;
        this.callback = callback;
        this.activity = activity;
    }
    
    @Override
    public void onResponse(BaseModel<UserInfo> userInfo) {
        // The dialog is dismissed without a null check, so one must be supplied.
        dialog.dismiss();
        
        if (userInfo != null) {
            if (userInfo.ReturnCode == 0) {
                UserInfo info = userInfo.ReturnObject;
                if (info != null) {
                    // trim() makes a name of only whitespace count as blank.
                    if (info.UserName == null || "".equals(info.UserName.trim())) { // 用户名为空，打开完善用户信息页面
                        // notified records whether onSuccess has already run, so the catch block
                        // calls it at most once.
                        boolean notified = false;
                        try {
                            if (callback != null) {
                                notified = true;
                                callback.onSuccess(userInfo.ReturnObject);
                            }
                            // On the normal path this branch stores no session, sends no broadcast
                            // and leaves login_stat unchanged. Those steps happen here only
                            // through the catch block.
                            Intent intent = new Intent("com.nornetia.fo.ACTION_EDIT_USER_INFO_DN");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // If anything in the try block throws, including starting the edit
                            // page or the first onSuccess, the session is stored as in the
                            // complete-profile branch and onSuccess is called if it has not run yet.
                            CacheStore cacheStore = CacheStore.getInstance(activity);
                            // This uses setUserInfo, while the complete-profile branch writes
                            // "user_info" directly as toJsonString output.
                            UserInfo.setUserInfo(activity, info);
                            cacheStore.putInt(LoginUtils.KEY_USER_ID, info.UserId);
                            cacheStore.putInt("login_stat", 2);
                            activity.sendBroadcast(new Intent("com.nornetia.fo.ACTION_LOGIN_STATUS_CHANGED"));
                            if (callback != null && !notified) {
                                callback.onSuccess(userInfo.ReturnObject);
                            }

                        }
                    } else { // 用户信息完整直接进入
                        CacheStore cacheStore = CacheStore.getInstance(activity);
                        // The user JSON, the user id and login_stat 2 are all written before the
                        // broadcast is sent.
                        cacheStore.putString("user_info", UserInfo.toJsonString(info));
                        cacheStore.putInt(LoginUtils.KEY_USER_ID, info.UserId);
                        cacheStore.putInt("login_stat", 2);
                        activity.sendBroadcast(new Intent("com.nornetia.fo.ACTION_LOGIN_STATUS_CHANGED"));
                        if (callback != null) {
                            callback.onSuccess(userInfo.ReturnObject);
                        }
                    }
                } else {
                    // A success with no user object clears the login and calls onFailure.
                    LoginUtils.clearLogin(activity);
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            } else {
                // A non-zero code ends like a missing user object, except that the server message
                // is shown first.
                ToastUtils.showToast(activity, userInfo.Message);
                LoginUtils.clearLogin(activity);
                if (callback != null) {
                    callback.onFailure();
                }
            }
        } else {
            // A null response shows the app's generic error string.
            ToastUtils.showToast(activity, activity.getString(R.string.unknow_error));
            LoginUtils.clearLogin(activity);
            if (callback != null) {
                callback.onFailure();
            }
        }
    }
}
