/*
 * Captures the generic type BaseModel<List<String>> so the HTTP layer can parse hot search
 * replies.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class HotSearchTypeToken extends TypeToken<BaseModel<List<String>>> {
	final SearchFragment parent;
	HotSearchTypeToken(SearchFragment parent) {
		this.parent = parent;
	}
}
