/*
 * Refreshes the profile fragment's views after a login attempt, whether it succeeded or failed;
 * the returned UserInfo is not read.
 */
package com.nornetia.fo.profile;

import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.LoginUtils;

class ProfileLoginReloadCallback implements LoginUtils.LoginCallback2 {
	final ProfileFragment owner;

	ProfileLoginReloadCallback(ProfileFragment paramProfileFragment) {
		owner = paramProfileFragment;
	}

	public void onFailure() {
		owner.refreshViews();
	}

	public void onSuccess(UserInfo paramUserInfo) {
		owner.refreshViews();
	}
}
