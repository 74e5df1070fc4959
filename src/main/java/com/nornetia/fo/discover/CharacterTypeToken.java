/*
 * Captures BaseModel<BaseCharacter> as a full generic type, so that Gson can deserialize
 * character-detail responses for CharacterDetailActivity.
 */
package com.nornetia.fo.discover;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.discover.model.BaseCharacter;
import com.quararex.dna.model2.BaseModel;

class CharacterTypeToken extends TypeToken<BaseModel<BaseCharacter>> {
    final CharacterDetailActivity activity;

    CharacterTypeToken(CharacterDetailActivity activity) {
        super();
        this.activity = activity;
    }
}
