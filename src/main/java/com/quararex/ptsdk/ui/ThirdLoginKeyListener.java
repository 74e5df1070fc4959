package com.quararex.ptsdk.ui;

import android.view.KeyEvent;
import android.view.View;

/** Back on the third-party login dialog goes back to the static login, as its close button does. */
class ThirdLoginKeyListener implements View.OnKeyListener {
	final ThirdLoginFragment fragment;

	ThirdLoginKeyListener(ThirdLoginFragment fragment) {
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
