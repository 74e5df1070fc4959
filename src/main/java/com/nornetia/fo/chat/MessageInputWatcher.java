package com.nornetia.fo.chat;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Lets the send button work only while the message box holds text.
 */
class MessageInputWatcher implements TextWatcher {
    final ChatMainActivity activity;

    MessageInputWatcher(ChatMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.sendButton.setEnabled(s.toString().trim().length() > 0);
    }
}
