/*
 * Gson TypeToken capturing BaseModel<List<String>> for the background URL list; the activity is
 * only stored.
 */
package com.nornetia.fo.dynamic;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class BackgroundImgListToken extends TypeToken<BaseModel<List<String>>> {
	
	final BackgroundImgsActivity activity;
	
	BackgroundImgListToken(BackgroundImgsActivity activity) {
		this.activity = activity;
	}
}
