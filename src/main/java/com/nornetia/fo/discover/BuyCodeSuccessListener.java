/*
 * Handles every completed buy-code response, whatever its ReturnCode. It dismisses the loading
 * dialog, shows Message in the hint when it is non-null, and registers shake detection again.
 */
package com.nornetia.fo.discover;

import com.quararex.dna.model2.BaseModel;

class BuyCodeSuccessListener implements com.android.volley.Response.Listener<BaseModel<Object>> {
    final ShakeFragment fragment;

    BuyCodeSuccessListener(ShakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseModel<Object> result) {
        if (fragment.loadingDialog != null) {
            fragment.loadingDialog.dismiss();
        }
        if (result != null && result.Message != null) {
            fragment.hintText.setText(result.Message);
        }
        fragment.startShaking();
    }
}
