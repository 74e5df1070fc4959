/*
 * Gson TypeToken capturing BaseModel<BaseFileOption> for file upload replies; the activity is only
 * stored.
 */
package com.nornetia.fo.dynamic;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.quararex.dna.model2.BaseModel;

class DynamicSendFileOptionToken extends TypeToken<BaseModel<BaseFileOption>> {
	
	final DynamicSendActivity activity;
	
	DynamicSendFileOptionToken(DynamicSendActivity activity) {
		this.activity = activity;
	}
}
