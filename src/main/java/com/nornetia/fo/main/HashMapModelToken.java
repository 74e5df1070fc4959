package com.nornetia.fo.main;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

import java.util.HashMap;

/**
 * Parses the ShowModule answer: module code to its switch.
 */
class HashMapModelToken extends TypeToken<BaseModel<HashMap>> {
	final MainActivity activity;

	HashMapModelToken(MainActivity activity) {
		this.activity = activity;
	}
}
