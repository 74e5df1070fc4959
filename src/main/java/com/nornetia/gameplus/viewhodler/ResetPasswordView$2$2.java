/*
 * A login callback that, on code -100, has the held ResetPasswordView run hasOtherPhoneSend with
 * its own activity; other codes are ignored.
 */
package com.nornetia.gameplus.viewhodler;

import com.nornetia.gameplus.callback.LoginCallback;

import java.util.Map;

class ResetPasswordView$2$2 implements LoginCallback {

	final ResetPasswordView view;

	ResetPasswordView$2$2(ResetPasswordView view) {
		this.view = view;
	}

	@Override
	public void callback(int code, String message, Map<String, String> extraData) {
		if (code == -100) {
			view.hasOtherPhoneSend(view.myact);
		}
	}
}
