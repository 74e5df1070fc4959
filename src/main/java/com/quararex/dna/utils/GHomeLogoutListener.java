/*
 * Completes a GHome logout. Both branches call LoginUtils.finishLogout with the same arguments, so
 * the result code, the message and the map have no effect on what happens.
 */
package com.quararex.dna.utils;

import android.app.Activity;

import com.quararex.ghome.sdk.common.IGHomeApi;

import java.util.Map;

final class GHomeLogoutListener implements IGHomeApi.Callback {
    final Activity activity;
    final LoginUtils.LoginCallback2 callback;
    
    GHomeLogoutListener(Activity activity, LoginUtils.LoginCallback2 callback) {
        this.activity = activity;
        this.callback = callback;
    }
    
    @Override
    public void callback(int code, String msg, Map<String, String> map) {
        if (code == 0) {
            LoginUtils.finishLogout(activity, callback);
        } else {
            LoginUtils.finishLogout(activity, callback);
        }
    }
}
