package com.quararex.ptsdk.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Each clear button shows only while its field holds text. */
class StaticLoginTextWatcher implements TextWatcher {
	final StaticLoginFragment fragment;

	StaticLoginTextWatcher(StaticLoginFragment fragment) {
		this.fragment = fragment;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	public void afterTextChanged(Editable s) {
		fragment.clear_account.setVisibility(fragment.login_account.length() > 0 ? View.VISIBLE : View.INVISIBLE);
		fragment.clear_pass.setVisibility(fragment.login_pass.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}
}
