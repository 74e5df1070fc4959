/*
 * Login callback for OfflineNoticeActivity that clears the saved login state on both success and
 * failure, so the outcome of the login never changes what happens here.
 */
package com.nornetia.fo.profile;

import com.quararex.dna.model2.UserInfo;
import com.quararex.dna.utils.LoginUtils;

class LoginCallbackHandler implements LoginUtils.LoginCallback2 {
    final OfflineNoticeActivity activity;

    LoginCallbackHandler(OfflineNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserInfo userInfo) {
        LoginUtils.clearLoginState(activity.context);
    }

    @Override
    public void onFailure() {
        LoginUtils.clearLoginState(activity.context);
    }
}
