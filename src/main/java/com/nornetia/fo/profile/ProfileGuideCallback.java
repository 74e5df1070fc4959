/*
 * Chains the profile guides: once the first closes, its "user_guide_profile" flag is saved in
 * appCache and the bind-role guide is shown.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.utils.UserGuide;

class ProfileGuideCallback implements UserGuide.GuideDismissListener {
	final ProfileFragment owner;

	ProfileGuideCallback(ProfileFragment paramProfileFragment) {
		owner = paramProfileFragment;
	}

	public void onGuideDismissed() {
		owner.appCache.putBoolean("user_guide_profile", true);
		owner.showBindRoleGuide();
	}
}
