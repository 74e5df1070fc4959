/*
 * Gson type token that keeps the generic type BaseModel<List<BaseCharacter>> past erasure, for
 * parsing the character list reply.
 */
package com.nornetia.fo.discover;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.discover.model.BaseCharacter;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class CharacterListTypeToken extends TypeToken<BaseModel<List<BaseCharacter>>> {
	CharacterListActivity activity;
	CharacterListTypeToken(CharacterListActivity activity) {
		this.activity = activity;
	}
}
