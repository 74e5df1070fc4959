/*
 * Gson type token that keeps BaseModel<List<BasePartitionWorld>> past erasure; its type matches
 * the type PartitionListCallback listens for.
 */
package com.nornetia.fo.discover;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.discover.model.BasePartitionWorld;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class PartitionListTypeToken extends TypeToken<BaseModel<List<BasePartitionWorld>>> {
	CharacterListActivity activity;

	PartitionListTypeToken(CharacterListActivity activity) {
		this.activity = activity;
	}
}
