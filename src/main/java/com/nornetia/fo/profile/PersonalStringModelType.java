/*
 * Gson TypeToken subclass that captures BaseModel<String> at runtime, which erased generics can't
 * express; the activity field doesn't affect the captured type.
 */
package com.nornetia.fo.profile;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

class PersonalStringModelType extends TypeToken<BaseModel<String>> {
    final PersonalSettingActivity activity;

    PersonalStringModelType(PersonalSettingActivity paramPersonalSettingActivity) {
        activity = paramPersonalSettingActivity;
    }
}
