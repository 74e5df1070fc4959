/*
 * Receives the Weibo authorization result. Completion passes the bundle's "access_token" and "uid"
 * to the app's third-party login as type 4, with useContext picking the context variant. A cancel
 * reports onFailure quietly, and an SDK exception shows a toast first.
 */
package com.quararex.dna.utils;

import android.app.Activity;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

final class WeiboLoginListener implements WeiboAuthListener {
    final LoginUtils.LoginCallback2 callback;
    final boolean useContext;
    final Activity activity;
    
    WeiboLoginListener(LoginUtils.LoginCallback2 callback, boolean useContext, Activity activity) {
        this.callback = callback;
        this.useContext = useContext;
        this.activity = activity;
    }
    
    @Override
    public void onCancel() {
        if (callback != null) {
            callback.onFailure();
        }
    }

    @Override
    public void onComplete(Bundle values) {
        // The bundle is read without a null check. A missing key gives a null token or uid, and
        // the null is still passed on.
        String token = values.getString("access_token");
        String uid = values.getString("uid");
        ToastUtils.log(LoginUtils.TAG, "weiboLogin uid:" + uid);
        if (useContext) {
            LoginUtils.thirdPartyLoginWithContext(activity, token, uid, 4, callback);
        } else {
            LoginUtils.thirdPartyLogin(activity, token, uid, 4, callback);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        ToastUtils.showToast(activity, "授权认证异常!");
        if (callback != null) {
            callback.onFailure();
        }
    }
}
