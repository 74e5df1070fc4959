/*
 * Gson type token for BaseModel<Object>, the reply shape ResultResponseListener handles.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

class ResultTypeToken extends TypeToken<BaseModel<Object>> {

	final ReplyListActivity activity;
	
	ResultTypeToken(ReplyListActivity act) {
		this.activity = act;
	}
}
