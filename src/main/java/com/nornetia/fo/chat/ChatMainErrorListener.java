/*
 * Error callback for chat-screen requests that does nothing on failure, so the screen is left as
 * it was.
 */
package com.nornetia.fo.chat;

import com.quararex.dna.network.ErrorCallback;

class ChatMainErrorListener implements ErrorCallback {
    final ChatMainActivity chatActivity;

    ChatMainErrorListener(ChatMainActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onError(com.android.volley.VolleyError error) {
    }
}
