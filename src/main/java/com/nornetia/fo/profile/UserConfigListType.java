/*
 * Gson type token for a BaseModel wrapping a list of UserConfigModel, so the full generic type is
 * kept for parsing.
 */
package com.nornetia.fo.profile;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.profile.model.UserConfigModel;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class UserConfigListType extends TypeToken<BaseModel<List<UserConfigModel>>> {
    final MessageSettingActivity activity;

    UserConfigListType(MessageSettingActivity activity) {
        this.activity = activity;
    }
}
