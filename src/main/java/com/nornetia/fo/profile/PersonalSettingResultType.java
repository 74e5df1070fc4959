/*
 * Gson type token preserving BaseModel<Object> for parsing a save response; it only stores the
 * activity.
 */
package com.nornetia.fo.profile;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

class PersonalSettingResultType extends TypeToken<BaseModel<Object>> {
    final PersonalSettingActivity activity;

    PersonalSettingResultType(PersonalSettingActivity activity) {
        this.activity = activity;
    }
}
