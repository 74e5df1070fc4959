/*
 * Handles a failed activation-setting request for a ShakeFragment by dismissing its loading
 * dialog, if there is one, and showing the activation error string in the hint text.
 */
package com.nornetia.fo.discover;

import com.nornetia.fo.R;
import com.quararex.dna.network.ErrorCallback;

class ActivationSettingErrorListener implements ErrorCallback {

    final ShakeFragment fragment;

    ActivationSettingErrorListener(ShakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(com.android.volley.VolleyError re) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        fragment.hintText.setText(fragment.activity.getString(R.string.discovery_act_error));
    }

}
