/*
 * Applies a fresh user profile to the fragment. It closes the loading dialog and ends the
 * pull-to-refresh spinner whatever the result, then stores, saves and redraws on success.
 */
package com.nornetia.fo.profile;

import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;

class ProfileRefreshCallback implements com.android.volley.Response.Listener<BaseModel<UserInfo>> {
    final ProfileFragment owner;

    ProfileRefreshCallback(ProfileFragment paramProfileFragment) {
        owner = paramProfileFragment;
    }

    public void onResponse(BaseModel<UserInfo> paramBaseModel) {
        if (owner.loadingDialog != null)
            owner.loadingDialog.dismiss();
        owner.pullRefreshScrollView.onRefreshComplete();
        // A null model or a nonzero ReturnCode leaves the old userInfo and views untouched; with
        // code 0, a null ReturnObject still replaces userInfo but isn't saved.
        if ((paramBaseModel != null) && (paramBaseModel.ReturnCode == 0)) {
            owner.userInfo = paramBaseModel.ReturnObject;
            if (owner.userInfo != null)
                UserInfo.setUserInfo(owner.activity, owner.userInfo);
            owner.refreshViews();
        }
    }
}
