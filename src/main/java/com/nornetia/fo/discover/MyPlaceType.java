/*
 * Captures the generic type BaseModel<Object> so the my-place reply can be parsed by Gson.
 */
package com.nornetia.fo.discover;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

class MyPlaceType extends
		TypeToken<BaseModel<Object>> {

	final RankingListActivity activity;

	MyPlaceType(
			RankingListActivity activity) {
		this.activity = activity;
	}
}
