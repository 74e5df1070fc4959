/*
 * When the bind-role guide closes, this stores true under "user_guide_bind_role" in the fragment's
 * appCache.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.utils.UserGuide;

class ProfileBindRoleGuideCallback implements UserGuide.GuideDismissListener {
    final ProfileFragment owner;

    ProfileBindRoleGuideCallback(ProfileFragment paramProfileFragment) {
        owner = paramProfileFragment;
    }

    public void onGuideDismissed() {
        owner.appCache.putBoolean("user_guide_bind_role", true);
    }
}
