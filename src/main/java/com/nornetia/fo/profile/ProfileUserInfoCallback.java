/*
 * Takes the user profile reply for the detail screen and closes the progress dialog. On ReturnCode
 * 0 it stores the user, caches its JSON in prefs under "user_info" and redraws.
 */
package com.nornetia.fo.profile;

import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;

class ProfileUserInfoCallback implements com.android.volley.Response.Listener<BaseModel<UserInfo>> {
	final ProfileDetailActivity activity;

	ProfileUserInfoCallback(ProfileDetailActivity paramProfileDetailActivity) {
		activity = paramProfileDetailActivity;
	}

	public void onResponse(BaseModel<UserInfo> paramBaseModel) {
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		if ((paramBaseModel != null) && (paramBaseModel.ReturnCode == 0)) {
			activity.userInfo = paramBaseModel.ReturnObject;
			// A null ReturnObject is not written, so the cached JSON keeps its previous value.
			if (activity.userInfo != null)
				activity.prefs.putString("user_info", UserInfo.toJsonString(activity.userInfo));
			activity.showUserInfo();
		}
	}
}
