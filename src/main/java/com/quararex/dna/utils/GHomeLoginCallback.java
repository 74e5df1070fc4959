/*
 * First step of a GHome login chain. A non-zero code only shows the SDK message and notifies the
 * caller's callback of nothing. Success logs the GHome account out through GHomeLogoutCallback.
 * The later callbacks of the chain read this object's fields.
 */
package com.quararex.dna.utils;

import android.app.Activity;

import com.quararex.ghome.sdk.GHome;
import com.quararex.ghome.sdk.common.IGHomeApi;

import java.util.Map;

final class GHomeLoginCallback implements IGHomeApi.Callback {
    final Activity activity;
    final boolean useContext;
    final LoginUtils.LoginCallback2 callback;
    
    GHomeLoginCallback(Activity activity, boolean useContext, LoginUtils.LoginCallback2 callback) {
        this.activity = activity;
        this.useContext = useContext;
        this.callback = callback;
    }
    
    @Override
    public void callback(int code, String msg, Map<String, String> map) {
        if (code != 0) {
            ToastUtils.showToast(activity, msg);
        } else {
            GHome.getInstance().logout(activity, new GHomeLogoutCallback(this));
        }
    }
}
