/*
 * Handles a failed image send from Volley: closes the progress indicator, sets isUploadIdle back
 * to true so another upload can start, and shows a fixed toast asking the user to retry.
 */
package com.nornetia.fo.chat;

import com.quararex.dna.network.ErrorCallback;
import com.quararex.dna.utils.ToastUtils;

class ChatImageSendFailListener implements ErrorCallback {

    final ChatMainActivity activity;

    ChatImageSendFailListener(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        activity.dismissProgress();
        activity.isUploadIdle = true;
        ToastUtils.show(activity.activity, "图片发送超时，请重试");
    }
}
