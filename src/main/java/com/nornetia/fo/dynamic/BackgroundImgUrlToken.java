/*
 * Gson TypeToken capturing BaseModel<String> for the chosen background URL reply; the activity is
 * only stored.
 */
package com.nornetia.fo.dynamic;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

class BackgroundImgUrlToken extends TypeToken<BaseModel<String>> {
	
	final BackgroundImgsActivity activity;
	
	BackgroundImgUrlToken(BackgroundImgsActivity activity) {
		this.activity = activity;
	}
}
