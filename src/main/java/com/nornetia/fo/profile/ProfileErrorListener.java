/*
 * On a failed request, the detail screen still calls showUserInfo, so the screen is drawn even
 * without fresh data.
 */
package com.nornetia.fo.profile;

import com.android.volley.VolleyError;
import com.quararex.dna.network.ErrorCallback;

class ProfileErrorListener implements ErrorCallback {
	final ProfileDetailActivity activity;

	ProfileErrorListener(ProfileDetailActivity paramProfileDetailActivity) {
		activity = paramProfileDetailActivity;
	}

	public void onError(VolleyError paramError) {
		activity.showUserInfo();
	}
}
