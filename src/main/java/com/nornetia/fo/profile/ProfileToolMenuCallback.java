/*
 * Stores the tool menu list returned for the profile fragment and redraws the menus. The loading
 * dialog and the pull-to-refresh spinner are closed first in every case.
 */
package com.nornetia.fo.profile;

import com.nornetia.fo.profile.model.BaseToolMenu;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class ProfileToolMenuCallback implements com.android.volley.Response.Listener<BaseModel<List<BaseToolMenu>>> {
    final ProfileFragment owner;

    ProfileToolMenuCallback(ProfileFragment paramProfileFragment) {
        owner = paramProfileFragment;
    }

    public void onResponse(BaseModel<List<BaseToolMenu>> paramBaseModel) {
        if (owner.loadingDialog != null)
            owner.loadingDialog.dismiss();
        owner.pullRefreshScrollView.onRefreshComplete();
        // Once ReturnCode is 0, ReturnObject goes to setToolMenus as it is, even when null.
        if ((paramBaseModel != null) && (paramBaseModel.ReturnCode == 0)) {
            BaseToolMenu.setToolMenus(owner.activity, paramBaseModel.ReturnObject);
            owner.refreshToolMenus();
        }
    }
}
