/*
 * Either login outcome on the detail screen redraws the user info and then the bind icons, in that
 * order, so both reflect the latest login result.
 */
package com.nornetia.fo.profile;

import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.LoginUtils;

class ProfileLoginRefreshCallback implements LoginUtils.LoginCallback2 {
	final ProfileDetailActivity activity;

	ProfileLoginRefreshCallback(ProfileDetailActivity paramProfileDetailActivity) {
		activity = paramProfileDetailActivity;
	}

	public void onFailure() {
		activity.showUserInfo();
		activity.refreshBindIcons();
	}

	public void onSuccess(UserInfo paramUserInfo) {
		activity.showUserInfo();
		activity.refreshBindIcons();
	}
}
