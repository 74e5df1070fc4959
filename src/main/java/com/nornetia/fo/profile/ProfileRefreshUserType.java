/*
 * Gson TypeToken capturing BaseModel<UserInfo> for the profile fragment's user reload; the owner
 * reference has no effect on the type.
 */
package com.nornetia.fo.profile;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;

class ProfileRefreshUserType extends TypeToken<BaseModel<UserInfo>> {
    final ProfileFragment owner;

    ProfileRefreshUserType(ProfileFragment paramProfileFragment) {
        owner = paramProfileFragment;
    }
}
