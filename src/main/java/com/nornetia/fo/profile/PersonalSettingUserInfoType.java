/*
 * Gson type token that keeps the generic type BaseModel<UserInfo> for parsing a user-info
 * response; it only stores the activity.
 */
package com.nornetia.fo.profile;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;

class PersonalSettingUserInfoType extends TypeToken<BaseModel<UserInfo>> {
    final PersonalSettingActivity activity;

    PersonalSettingUserInfoType(PersonalSettingActivity activity) {
        this.activity = activity;
    }
}
