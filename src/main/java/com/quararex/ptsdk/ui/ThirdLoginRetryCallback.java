/*
 * Handles the auto-login attempt that thirdLogin makes when a session key was stored: success goes
 * to LoginManager.nextAction like any login. Failure falls back to launching the third-party app
 * for the saved company type, after the same availability and busy checks thirdLogin applies,
 * reporting "not available" or "busy" to the host callback otherwise.
 */
package com.quararex.ptsdk.ui;

import android.app.Activity;

import com.quararex.ptsdk.common.network.LoadProgress;
import com.quararex.ptsdk.common.network.ObjectCallbackImp;
import com.quararex.ptsdk.common.network.ServiceException;
import com.quararex.ptsdk.model.LoginResult;
import com.quararex.ptsdk.thirdlogin.ThirdLoginManager;

class ThirdLoginRetryCallback extends ObjectCallbackImp<LoginResult>{
	private final int type;
	ThirdLoginRetryCallback(Activity activity, LoadProgress loadProgress, int type) {
		super(activity, loadProgress);
		this.type = type;
	}

	@Override
	protected void onSuccess(final LoginResult result) {
		LoginManager.nextAction(result);
	}

	@Override
	public void onFailure(
			ServiceException e, LoginResult result) {
		super
				.onFailure(e, result);
		// Any exception in the fallback, such as from an unbound context, is only printed and
		// never reaches the host callback.
		try {
			if (!LoginManager.IsCompanyExist(LoginManager.mContext, type)) {
				LoginManager.mCallback.callback(-1, "此登录方式不可用。", null);
			} else {
				if (LoginManager.mIsLogining) {
					LoginManager.mCallback.callback(-1, "服务忙，请稍后再试.", null);
				} else {
					LoginManager.mIsLogining = true;

					LoginManager.mPackageName = LoginManager.mContext.getPackageName();

					ThirdLoginManager.init(LoginManager.mContext, LoginManager.mCallback);

					LoginManager.mIsLogining = false;
					LoginManager.ThirdLogin(type);
				}
			}
		} catch (Exception ec) {
			ec.printStackTrace();
		}
	}
}
