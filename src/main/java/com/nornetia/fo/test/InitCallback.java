/*
 * Shows the message from the SDK initialization result as a toast, but only when the result code
 * is nonzero; a zero result stays silent.
 */
package com.nornetia.fo.test;

import com.quararex.dna.utils.ToastUtils;
import com.quararex.ptsdk.api.GHPSDKApi;

import java.util.Map;

class InitCallback implements GHPSDKApi.Callback {
    final TestAPIActivity activity;

    InitCallback(TestAPIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(int result, String message, Map<String, String> extra) {
        if (result != 0) {
            ToastUtils.showToast(activity.activity, message);
        }
    }
}
