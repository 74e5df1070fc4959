/*
 * Login result handler for the profile detail screen. Both outcomes redraw the user info; success
 * first logs the new UserId under the current page name.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.main.BaseActionBarFragmentActivity;
import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.LoginUtils;
import com.quararex.dna.utils.ToastUtils;

class ProfileLoginCallback implements LoginUtils.LoginCallback2 {
    final ProfileDetailActivity activity;

    ProfileLoginCallback(ProfileDetailActivity paramProfileDetailActivity) {
        activity = paramProfileDetailActivity;
    }

    public void onFailure() {
        activity.showUserInfo();
    }

    public void onSuccess(UserInfo paramUserInfo) {
        ToastUtils.log(BaseActionBarFragmentActivity.currentPageName, "ptLogin userId:" + paramUserInfo.UserId);
        activity.showUserInfo();
    }
}
