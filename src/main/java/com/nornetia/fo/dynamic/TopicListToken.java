/*
 * Gson TypeToken capturing BaseModel<List<BaseTopic>> for topic list replies; the activity is only
 * stored.
 */
package com.nornetia.fo.dynamic;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.BaseTopic;

import java.util.List;

class TopicListToken extends TypeToken<BaseModel<List<BaseTopic>>> {
	
	final TopicListActivity activity;
	
	TopicListToken(TopicListActivity activity) {
		this.activity = activity;
	}
}
