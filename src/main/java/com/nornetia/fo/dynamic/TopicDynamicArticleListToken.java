/*
 * Gson TypeToken capturing BaseModel<BaseArticleList> for topic article replies; the activity is
 * only stored.
 */
package com.nornetia.fo.dynamic;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.quararex.dna.model2.BaseModel;

class TopicDynamicArticleListToken extends TypeToken<BaseModel<BaseArticleList>> {
	
	final TopicDynamicActivity activity;
	
	TopicDynamicArticleListToken(TopicDynamicActivity activity) {
		this.activity = activity;
	}
}
