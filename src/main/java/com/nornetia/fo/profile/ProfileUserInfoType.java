/*
 * Gson TypeToken capturing BaseModel<UserInfo> for the detail screen's profile request.
 */
package com.nornetia.fo.profile;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;

class ProfileUserInfoType extends TypeToken<BaseModel<UserInfo>> {
	final ProfileDetailActivity activity;

	ProfileUserInfoType(ProfileDetailActivity paramProfileDetailActivity) {
		activity = paramProfileDetailActivity;
	}
}
