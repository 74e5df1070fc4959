/*
 * Forwards a ticket login reply to LoginManager: success goes to nextAction(result), and failure,
 * after the base class handling, to nextAction(result, e), which reports the error unless the
 * result still names a further step.
 */
package com.quararex.ptsdk.ui;

import android.app.Activity;

import com.quararex.mcommon.util.L;
import com.quararex.ptsdk.common.network.LoadProgress;
import com.quararex.ptsdk.common.network.ObjectCallbackImp;
import com.quararex.ptsdk.common.network.ServiceException;
import com.quararex.ptsdk.model.LoginResult;

class TicketLoginCallback extends ObjectCallbackImp<LoginResult>{

	TicketLoginCallback(Activity activity, LoadProgress loadProgress) {
		super(activity, loadProgress);
	}

	@Override
	protected void onSuccess(final LoginResult result) {
		L.d(LoginManager.TAG, "ticketLogin onSuccess nextaction=" + result.nextAction);
		LoginManager.nextAction(result);
	}

	@Override
	public void onFailure(ServiceException e, LoginResult result) {
		super.onFailure(e, result);
		LoginManager.nextAction(result, e);
	}
}
