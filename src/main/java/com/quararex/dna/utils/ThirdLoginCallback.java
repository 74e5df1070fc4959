/*
 * First step of the platform third-party login. A non-zero code only shows the SDK message and
 * notifies the caller of nothing. Success calls GHPSDKApi.thirdLogin with the fixed arguments 0
 * and "1", and PtLoginCallback handles the answer using this object's fields.
 */
package com.quararex.dna.utils;

import android.app.Activity;

import com.quararex.ptsdk.api.GHPSDKApi;

import java.util.Map;

final class ThirdLoginCallback implements GHPSDKApi.Callback {
    final Activity activity;
    final boolean useContext;
    final LoginUtils.LoginCallback2 loginCallback;
    
    ThirdLoginCallback(Activity activity, boolean useContext, LoginUtils.LoginCallback2 loginCallback) {
        this.activity = activity;
        this.useContext = useContext;
        this.loginCallback = loginCallback;
    }
    
    @Override
    public void callback(int code, String msg, Map<String, String> map) {
        if (code != 0) {
            ToastUtils.showToast(activity, msg);
        } else {
            GHPSDKApi.thirdLogin(activity, 0, "1", new PtLoginCallback(this));
        }
    }
}
