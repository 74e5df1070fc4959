/*
 * Gson type token that keeps the full generic type BaseModel<BaseSign> for parsing a response; it
 * only stores the activity.
 */
package com.nornetia.fo.profile;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.BaseSign;

class PersonalScoreFetchType extends TypeToken<BaseModel<BaseSign>> {
    final PersonalScoreActivity activity;

    PersonalScoreFetchType(PersonalScoreActivity activity) {
        this.activity = activity;
    }
}
