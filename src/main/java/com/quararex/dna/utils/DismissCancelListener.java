package com.quararex.dna.utils;

import com.android.volley.VolleyError;
import com.quararex.dna.network.ErrorCallback;
import com.quararex.dna.widgets.LoadingDialog;

/**
 * Same handling as DismissFailListener: it dismisses the dialog if there is one, then calls
 * onFailure, ignoring the error details.
 */
final class DismissCancelListener implements ErrorCallback {
    final LoadingDialog dialog;
    final LoginUtils.LoginCallback2 callback;
    
    DismissCancelListener(LoadingDialog dialog, LoginUtils.LoginCallback2 callback) {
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
