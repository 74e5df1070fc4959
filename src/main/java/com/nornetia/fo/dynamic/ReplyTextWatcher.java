package com.nornetia.fo.dynamic;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

/**
 * Send is enabled while the reply holds more than blanks.
 */
class ReplyTextWatcher implements TextWatcher {
	final TextView sendButton;

	ReplyTextWatcher(TextView sendButton) {
		this.sendButton = sendButton;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		sendButton.setEnabled(s.toString().trim().length() > 0);
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
