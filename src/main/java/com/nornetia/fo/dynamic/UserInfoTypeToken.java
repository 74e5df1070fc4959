/*
 * Gson type token capturing BaseModel<UserInfo>, so the user info response deserializes with its
 * generic argument intact.
 */
package com.nornetia.fo.dynamic;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;

class UserInfoTypeToken extends TypeToken<BaseModel<UserInfo>> {

    final FoPersonalDynamicActivity activity;

    UserInfoTypeToken(FoPersonalDynamicActivity activity) {
        this.activity = activity;
    }

}
