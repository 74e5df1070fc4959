/*
 * Reports a failed user-info request by calling onFailed on the UserInfoCallback it was built
 * with, ignoring the error details.
 */
package com.nornetia.fo.dynamic;

import com.quararex.dna.network.ErrorCallback;

class UserInfoErrorListener2 implements ErrorCallback {
	final PersonalDynamicActivity owner;
	final PersonalDynamicActivity.UserInfoCallback listener;
	UserInfoErrorListener2(PersonalDynamicActivity p,PersonalDynamicActivity.UserInfoCallback userinfocallback) {
		this.owner=p;
		this.listener=userinfocallback;
	}
	@Override
	public void onError(com.android.volley.VolleyError error) {
		listener.onFailed();
	}
}
