/*
 * Receives the Weixin authorization result through the app's RequestCallback interface. Each of
 * the three outcomes first sets MyApplication's request callback to null. onSuccess passes the
 * bundle's access token on as type 3. onComplete and onError report onFailure, and onError shows a
 * toast first.
 */
package com.quararex.dna.utils;

import android.app.Activity;
import android.os.Bundle;

import com.quararex.dna.main.MyApplication;

final class WeixinLoginListener implements RequestCallback {
    final LoginUtils.LoginCallback2 callback;
    final boolean useContext;
    final Activity activity;
    
    WeixinLoginListener(LoginUtils.LoginCallback2 callback, boolean useContext, Activity activity) {
        this.callback = callback;
        this.useContext = useContext;
        this.activity = activity;
    }
    
	@Override
	public void onComplete() {
		// A completion without a bundle counts as a failure.
		MyApplication.setRequestCallback((RequestCallback)null);
        if (callback != null) {
            callback.onFailure();
        }
	}
	
	@Override
	public void onSuccess(Bundle values) {
		// The bundle carries no user id here, so the literal "unkown" is passed as the id.
		String accessToken = values.getString("access_token");
		MyApplication.setRequestCallback((RequestCallback)null);
        ToastUtils.log(LoginUtils.TAG, "weixinLogin uid:unkown");
        if (useContext) {
            LoginUtils.thirdPartyLoginWithContext(activity, accessToken, "unkown", 3, callback);
        } else {
            LoginUtils.thirdPartyLogin(activity, accessToken, "unkown", 3, callback);
        }
	}
	
	@Override
	public void onError(Exception e) {
        ToastUtils.showToast(activity, "授权认证异常!");
        MyApplication.setRequestCallback((RequestCallback)null);
        if (callback != null) {
            callback.onFailure();
        }
	}
}
