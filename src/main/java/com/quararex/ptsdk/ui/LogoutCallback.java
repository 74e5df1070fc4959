/*
 * Handles the server's logout reply. Success clears the tgt, guid, area id and stored auto-login
 * key before reporting code 0. Failure leaves that state untouched and forwards the service error
 * code and message. A null host callback means nothing is reported.
 */
package com.quararex.ptsdk.ui;

import android.app.Activity;

import com.quararex.ptsdk.api.GHPSDKApi;
import com.quararex.ptsdk.common.network.LoadProgress;
import com.quararex.ptsdk.common.network.ObjectCallbackImp;
import com.quararex.ptsdk.common.network.ServiceException;
import com.quararex.ptsdk.model.LogoutResult;

class LogoutCallback extends ObjectCallbackImp<LogoutResult> {
	
	private final GHPSDKApi.Callback callback;
	
	LogoutCallback(Activity activity, LoadProgress loadProgress,
			GHPSDKApi.Callback callback) {
		super(activity, loadProgress);
		this.callback = callback;
	}

	@Override
	protected void onSuccess(LogoutResult result) {
		LoginManager.clearCookies();
		LoginManager.clearAutoLoginSessionKey();
		if (callback != null) {
			callback.callback(0,
					"logout ok", null);
		}

	}
	
	@Override
	public void onFailure(ServiceException e, LogoutResult result) {
		super.onFailure(e, result);
		if (callback != null) {
			callback.callback((int)e.getReturnCode(),
					e.getReturnMessage(), null);
		}

	}

}
