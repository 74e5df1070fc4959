package com.quararex.dna.utils;

import com.android.volley.VolleyError;
import com.quararex.dna.network.ErrorCallback;
import com.quararex.dna.widgets.LoadingDialog;

/**
 * Any request error ends in onFailure, and the error details are ignored. The dialog may be null.
 */
final class DismissFailListener implements ErrorCallback {
    final LoadingDialog dialog;
    final LoginUtils.LoginCallback2 callback;
    
    DismissFailListener(LoadingDialog dialog, LoginUtils.LoginCallback2 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }
    
    @Override
    public void onError(VolleyError env) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (callback != null) {
            callback.onFailure();
        }
    }
}
