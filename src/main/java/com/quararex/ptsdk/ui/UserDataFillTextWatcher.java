package com.quararex.ptsdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Each clear button shows only while its field holds text. */
class UserDataFillTextWatcher implements TextWatcher {
	final UserDataFillFragment fragment;

	UserDataFillTextWatcher(UserDataFillFragment fragment) {
		this.fragment = fragment;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		fragment.clear_name.setVisibility(fragment.user_name.length() > 0 ? View.VISIBLE : View.INVISIBLE);
		fragment.clear_code.setVisibility(fragment.user_code.length() > 0 ? View.VISIBLE : View.INVISIBLE);
		fragment.clear_mail.setVisibility(fragment.user_mail.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
