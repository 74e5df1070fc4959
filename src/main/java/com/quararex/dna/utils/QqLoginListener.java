/*
 * Turns the QQ authorization result into the app's third-party login. onComplete parses the
 * response's string form with Gson into LoginResult and passes access_token and openid on as type
 * 2. useContext picks the context variant.
 */
package com.quararex.dna.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

final class QqLoginListener implements IUiListener {
    final LoginUtils.LoginCallback2 callback;
    final Activity activity;
    final boolean useContext;

    QqLoginListener(LoginUtils.LoginCallback2 callback, Activity activity, boolean useContext) {
        this.callback = callback;
        this.activity = activity;
        this.useContext = useContext;
    }
    
    @Override
    public void onCancel() {
        // Cancel ends in onFailure without a toast. An error, or a response that parses to null,
        // shows a toast before onFailure.
        if (callback != null) {
            callback.onFailure();
        }
    }
    
    @Override
    public void onError(UiError e) {
        ToastUtils.showToast(activity, "授权认证异常!");
        if (callback != null) {
            callback.onFailure();
        }
    }
    
    @Override
    public void onComplete(Object response) {
        com.google.gson.Gson gson = new Gson();
        // String.valueOf turns a null response into the text "null", which Gson parses to null, so
        // that case takes the failure branch. A result whose fields are missing still passes null
        // values on.
        LoginUtils.LoginResult result = gson.fromJson(String.valueOf(response), LoginUtils.LoginResult.class);
        if (result != null) {
            String accessToken = result.access_token;
            String openId = result.openid;
            ToastUtils.log(LoginUtils.TAG, "qqLogin openId:" + openId);
            if (useContext) {
                LoginUtils.thirdPartyLoginWithContext(activity, accessToken, openId, 2, callback);
            } else {
                LoginUtils.thirdPartyLogin(activity, accessToken, openId, 2, callback);
            }
        } else {
            ToastUtils.showToast(activity, "授权认证失败!");
            if (callback != null) {
                callback.onFailure();
            }
        }
    }
}
