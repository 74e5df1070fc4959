package com.nornetia.fo.main;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

/**
 * Parses an answer whose ReturnObject the caller does not read.
 */
class ObjectModelToken extends TypeToken<BaseModel<Object>> {
	final MainActivity activity;

	ObjectModelToken(MainActivity activity) {
		this.activity = activity;
	}
}
