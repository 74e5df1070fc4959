/*
 * Handles a failed message send: it closes the progress dialog, re-enables the send button, shows
 * a fixed toast saying the send timed out and asking the user to retry, and logs the error.
 */
package com.nornetia.fo.chat;

import com.quararex.dna.network.ErrorCallback;
import com.quararex.dna.utils.ToastUtils;

class SendMessageErrorListener implements ErrorCallback {
    final ChatMainActivity chatActivity;

    SendMessageErrorListener(ChatMainActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
        if (this.chatActivity.progressDialog != null) {
            this.chatActivity.progressDialog.dismiss();
        }

        // This matches the success path, so the send button is enabled again whether the send
        // succeeds or fails.
        this.chatActivity.sendButton.setEnabled(true);
        ToastUtils.show(this.chatActivity.activity, "消息发送超时，请重试");
        ToastUtils.log("MyTest", "sendMessage error:" + error);
    }
}
