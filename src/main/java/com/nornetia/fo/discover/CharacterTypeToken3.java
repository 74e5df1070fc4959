/*
 * Captures the same generic type, BaseModel<BaseCharacter>, but holds a CharacterDetailActivity3
 * reference; getType() yields the parameterized type for Gson.
 */
package com.nornetia.fo.discover;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.discover.model.BaseCharacter;
import com.quararex.dna.model2.BaseModel;

class CharacterTypeToken3 extends TypeToken<BaseModel<BaseCharacter>> {
    final CharacterDetailActivity3 activity;

    CharacterTypeToken3(CharacterDetailActivity3 activity) {
        super();
        this.activity = activity;
    }
}
