package com.quararex.ptsdk.common.network;

import android.app.Activity;

/**
 * Receives one sign-in service answer of type T. The loading view starts at construction and ends
 * with the answer; a failure shows its message.
 */
public class ObjectCallbackImp<T> extends BaseCallback {

	public ObjectCallbackImp(Activity activity, LoadProgress loadProgress) {
		super(activity, loadProgress);
	}

	/** Called on the UI thread by ServiceApi: e is null when the service accepted the call. */
	public void onResult(ServiceException e, T result) {
		if (!canCallback()) {
			endLoading();
		} else if (e == null) {
			endLoading();
			onSuccess(result);
		} else {
			onFailure(e, result);
		}
	}

	protected void onSuccess(T result) {
	}

	public void onFailure(ServiceException e, T result) {
		endLoading();
		showLoadingWithException(e);
	}
}
