/*
 * Gson type token for a BaseModel wrapping a single UserConfigModel, keeping its generic type for
 * parsing.
 */
package com.nornetia.fo.profile;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.profile.model.UserConfigModel;
import com.quararex.dna.model2.BaseModel;

class UserConfigType extends TypeToken<BaseModel<UserConfigModel>> {
    final MessageSettingActivity activity;

    UserConfigType(MessageSettingActivity activity) {
        this.activity = activity;
    }
}
