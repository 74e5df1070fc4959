/*
 * Handles the server reply to a third-party login token: in both outcomes it first finishes the
 * activity it was built with, as returned by GetActivity, then passes the result, or the result
 * and error, to LoginManager.nextAction, which reports success, shows a step or reports the error.
 */
package com.quararex.ptsdk.ui;

import android.app.Activity;

import com.quararex.mcommon.util.L;
import com.quararex.ptsdk.common.network.LoadProgress;
import com.quararex.ptsdk.common.network.ObjectCallbackImp;
import com.quararex.ptsdk.common.network.ServiceException;
import com.quararex.ptsdk.model.LoginResult;

class ThirdLoginResultCallback extends ObjectCallbackImp<LoginResult>{

	ThirdLoginResultCallback(Activity activity, LoadProgress loadProgress) {
		super(activity, loadProgress);
	}

	@Override
	protected void onSuccess(final LoginResult result) {
		L.w(LoginManager.TAG,"onSuccess");
		Activity context = GetActivity();
		if(context != null)
			context.finish();
		LoginManager.nextAction(result);
	}

	@Override
	public void onFailure(
			ServiceException e, LoginResult result) {
		super
				.onFailure(e, result);
		L.e(LoginManager.TAG,"onFailure 1");
		Activity context = GetActivity();
		if(context != null)
			context.finish();
		LoginManager.nextAction(result,e);
	}
}
