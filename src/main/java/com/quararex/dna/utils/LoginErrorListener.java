/*
 * Handles a failed login request. It dismisses the loading dialog and reports onFailure, then
 * clears the stored login for an ApiError carrying one of two codes.
 */
package com.quararex.dna.utils;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.quararex.dna.network.ApiError;
import com.quararex.dna.network.ErrorCallback;
import com.quararex.dna.widgets.LoadingDialog;

final class LoginErrorListener implements ErrorCallback {
    final LoadingDialog dialog;
    final LoginUtils.LoginCallback2 callback;
    final Activity activity;
    
    LoginErrorListener(LoadingDialog dialog, LoginUtils.LoginCallback2 callback, Activity activity) {
        this.dialog = dialog;
        this.callback = callback;
        this.activity = activity;
    }
    
    @Override
    public void onError(VolleyError env) {
        // The dialog is dismissed without a null check, so this listener must be given one.
        dialog.dismiss();
        if (callback != null) {
            // onFailure runs before clearLogin, so the callback runs while the stored login is
            // still present.
            callback.onFailure();
        }

        if (env instanceof ApiError) {
            int code = ((ApiError) env).errorCode;
            // Only these two API error codes clear the stored login. Every other error only
            // reports onFailure.
            if (code == 10401 || code == 10406) {
                LoginUtils.clearLogin(activity);
            }
        }
    }
}
