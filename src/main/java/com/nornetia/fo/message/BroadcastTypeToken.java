/*
 * Subclassing Gson's TypeToken captures BaseModel<List<BaseBroadcast>>, the full generic type
 * needed to parse a broadcast-list reply.
 */
package com.nornetia.fo.message;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.message.model.BaseBroadcast;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class BroadcastTypeToken extends TypeToken<BaseModel<List<BaseBroadcast>>> {

	BroadcastListActivity activity;
	
	BroadcastTypeToken(BroadcastListActivity activity) {
		this.activity = activity;
	}
}
