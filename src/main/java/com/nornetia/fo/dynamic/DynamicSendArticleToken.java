/*
 * Gson TypeToken capturing BaseModel<BaseArticle> for the submit-article reply; the activity is
 * only stored.
 */
package com.nornetia.fo.dynamic;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;

class DynamicSendArticleToken extends TypeToken<BaseModel<BaseArticle>> {
	
	final DynamicSendActivity activity;
	
	DynamicSendArticleToken(DynamicSendActivity activity) {
		this.activity = activity;
	}
}
