package com.quararex.ptsdk.ui;

import android.view.KeyEvent;
import android.view.View;

/** Back on the static login dialog closes it, as its close button does. */
class StaticLoginKeyListener implements View.OnKeyListener {
	final StaticLoginFragment fragment;

	StaticLoginKeyListener(StaticLoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			fragment.onClick(fragment.close_fragment);
			return true;
		}
		return keyCode == KeyEvent.KEYCODE_BACK;
	}
}
