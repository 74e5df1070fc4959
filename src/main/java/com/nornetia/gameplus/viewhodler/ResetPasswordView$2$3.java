/*
 * A login callback that, when the reported code is -100, switches the held ResetPasswordView to
 * the set-password-and-enter-game view; other codes do nothing.
 */
package com.nornetia.gameplus.viewhodler;

import com.nornetia.gameplus.callback.LoginCallback;

import java.util.Map;

class ResetPasswordView$2$3 implements LoginCallback {

	final ResetPasswordView view;

	ResetPasswordView$2$3(ResetPasswordView view) {
		this.view = view;
	}

	@Override
	public void callback(int code, String message, Map<String, String> extraData) {
		if (code == -100) {
			view.switchViews("VIEW_TAG_SETPASSWORD_AND_ENTERGAME");
		}
	}
}
