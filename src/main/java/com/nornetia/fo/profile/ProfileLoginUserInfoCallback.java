/*
 * Saves the logged-in user with UserInfo.setUserInfo, using the fragment's activity as context; a
 * failed login changes and redraws nothing.
 */
package com.nornetia.fo.profile;

import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.LoginUtils;

class ProfileLoginUserInfoCallback implements LoginUtils.LoginCallback2 {
	final ProfileFragment owner;

	ProfileLoginUserInfoCallback(ProfileFragment paramProfileFragment) {
		owner = paramProfileFragment;
	}

	public void onFailure() {
	}

	public void onSuccess(UserInfo paramUserInfo) {
		UserInfo.setUserInfo(owner.activity, paramUserInfo);
	}
}
