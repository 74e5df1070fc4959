/*
 * Finishes a logout after the platform SDK answers. Every result code ends in
 * LoginUtils.finishLogout, so the local logout happens whatever the SDK reported.
 */
package com.quararex.dna.utils;

import android.app.Activity;

import com.quararex.ptsdk.api.GHPSDKApi;

import java.util.Map;

final class LogoutCallback2 implements GHPSDKApi.Callback {
    final Activity activity;
    final LoginUtils.LoginCallback2 callback;
    
    LogoutCallback2(Activity activity, LoginUtils.LoginCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
    }
    
    @Override
    public void callback(int code, String msg, Map<String, String> map) {
        // code 为 0 或 -10515004 时不通知失败
        if (code == 0 || code == -10515004) {
            LoginUtils.finishLogout(activity, callback);
        } else {
            // Other codes report onFailure first and then still call finishLogout with the same
            // callback.
            if (callback != null) {
                callback.onFailure();
            }
            LoginUtils.finishLogout(activity, callback);
        }
    }
}
