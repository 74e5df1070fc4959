/*
 * Handles a failed buy-code request. It dismisses the loading dialog if there is one, shows the
 * buy-code error string, and registers shake detection again so that the user can shake once more.
 */
package com.nornetia.fo.discover;

import com.nornetia.fo.R;
import com.quararex.dna.network.ErrorCallback;

class BuyCodeErrorListener implements ErrorCallback {
    final ShakeFragment fragment;

    BuyCodeErrorListener(ShakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(com.android.volley.VolleyError re) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        fragment.hintText.setText(fragment.activity.getString(R.string.discovery_buycode_error));
        fragment.startShaking();
    }
}
