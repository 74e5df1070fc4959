/*
 * A Runnable holding a view and a message that, when run, shows the message as a toast on that
 * view's activity.
 */
package com.nornetia.gameplus.viewhodler;

import com.nornetia.gameplus.util.ToastUtil;

class ResetPasswordView$2$7 implements Runnable {

	final ResetPasswordView view;
	final String message;

	ResetPasswordView$2$7(ResetPasswordView view, String s) {
		this.view = view;
		message = s;
	}

	@Override
	public void run() {
		ToastUtil.showMessage(view.myact, message);
	}
}
