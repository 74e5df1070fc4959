/*
 * Gson type token that keeps BaseModel<BaseCharacter> past erasure, for parsing replies that carry
 * a single character.
 */
package com.nornetia.fo.discover;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.discover.model.BaseCharacter;
import com.quararex.dna.model2.BaseModel;

class CharacterTypeToken2 extends TypeToken<BaseModel<BaseCharacter>> {
	CharacterListActivity activity;

	CharacterTypeToken2(CharacterListActivity activity) {
		this.activity = activity;
	}
}
