/*
 * Turns the QQ SDK's login callbacks into LoginUtils calls or callback failures. onComplete reads
 * the response's JSON text into LoginUtils.LoginResult and forwards its access_token and openid,
 * with useContext choosing thirdPartyLoginWithContext over thirdPartyLogin. Cancel, error and an
 * unparsed response each end in callback.onFailure when a callback was given.
 */
package com.quararex.dna.utils;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Passes a QQ login result on to LoginUtils.thirdPartyLogin with tag 2, or reports failure.
 */
class QqLoginListener2 implements IUiListener {
		final SocialLogin owner;
		final LoginUtils.LoginCallback2 callback;
        final Activity activity;
        final boolean useContext;

        QqLoginListener2(SocialLogin socialLogin, LoginUtils.LoginCallback2 callback, Activity activity, boolean useContext) {
            this.owner = socialLogin;
			this.callback = callback;
			this.activity = activity;
			this.useContext = useContext;
        }

        @Override
        public void onCancel() {
            // Cancelling fails quietly, while onError also shows a toast.
            if (callback != null)
                callback.onFailure();

        }

        @Override
        public void onError(UiError e) {
        	ToastUtils.showToast(activity, "授权认证异常!");
            if (callback != null)
                callback.onFailure();
        }

        @Override
        public void onComplete(Object response) {
        	
            Gson gson = new Gson();
            // String.valueOf gives the response's text form; a null response becomes "null", which
            // Gson parses to null and so reaches the failure branch.
            LoginUtils.LoginResult qqLoginResult = gson.fromJson(String.valueOf(response), LoginUtils.LoginResult.class);
            if (qqLoginResult != null) {
                String accessToken = qqLoginResult.access_token;
                String openId = qqLoginResult.openid;
                ToastUtils.logInfo(SocialLogin.TAG, "qqLogin openId:" + openId);
                // useContext carries the isApplication flag that SocialLogin.loginQq received.
                if(useContext) {
    				LoginUtils.thirdPartyLoginWithContext((Context) activity, accessToken, openId, 2, callback);
    			}else {
    				LoginUtils.thirdPartyLogin(activity, accessToken, openId, 2, callback);
    			}
            } else{
            	ToastUtils.showToast(activity, "授权认证失败!");
                if (callback != null)
                    callback.onFailure();
            }
            
        }
    }
