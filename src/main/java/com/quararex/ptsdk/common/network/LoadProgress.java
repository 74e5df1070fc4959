package com.quararex.ptsdk.common.network;

import android.app.Activity;

/** Shows and hides the loading view around a request, and shows a request's error message. */
public interface LoadProgress {
	void showLoadingView(Activity activity);

	void hideLoadingView(Activity activity);

	void showMessage(String msg);
}
