/*
 * Handles a failed login request. It dismisses the dialog if there is one and shows the server's
 * message when the error is an ApiError that carries one. It then clears the stored login and
 * reports onFailure.
 */
package com.quararex.dna.utils;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.quararex.dna.network.ApiError;
import com.quararex.dna.network.ErrorCallback;
import com.quararex.dna.widgets.LoadingDialog;

final class LoginFailListener implements ErrorCallback {
    final LoadingDialog dialog;
    final Activity activity;
    final LoginUtils.LoginCallback2 callback;
    
    LoginFailListener(LoadingDialog dialog, Activity activity, LoginUtils.LoginCallback2 callback) {
        this.dialog = dialog;
        this.activity = activity;
        this.callback = callback;
    }
    
    @Override
    public void onError(VolleyError env) {
        if (dialog != null) {
            dialog.dismiss();
        }
        
        if (env instanceof ApiError) {
            String msg = ((ApiError) env).errorMessage;
            // A null or empty message, or an error that is not an ApiError, shows no toast, but
            // the login is still cleared.
            if (msg != null && !"".equals(msg)) {
                ToastUtils.showToast(activity, msg);
            }
        }
        
        // Unlike LoginErrorListener, every error clears the stored login before onFailure.
        LoginUtils.clearLogin(activity);
        if (callback != null) {
            callback.onFailure();
        }
    }
}
