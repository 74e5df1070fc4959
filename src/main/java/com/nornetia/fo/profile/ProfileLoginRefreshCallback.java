package com.nornetia.fo.profile;

import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.LoginUtils;

/**
 * Both login outcomes re-apply the tint and then redraw the bind icons.
 */
class ProfileLoginRefreshCallback implements LoginUtils.LoginCallback2 {
	final ProfileDetailActivity activity;

	ProfileLoginRefreshCallback(ProfileDetailActivity paramProfileDetailActivity) {
		activity = paramProfileDetailActivity;
	}

	public void onFailure() {
		activity.applyStatusBarTint();
		activity.refreshBindIcons();
	}

	public void onSuccess(UserInfo paramUserInfo) {
		activity.applyStatusBarTint();
		activity.refreshBindIcons();
	}
}
