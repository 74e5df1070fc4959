/*
 * Gson TypeToken capturing BaseModel<BaseArticleCategoryList> for the category reply; the activity
 * is only stored.
 */
package com.nornetia.fo.dynamic;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.quararex.dna.model2.BaseModel;

class DynamicSendCategoryListToken extends TypeToken<BaseModel<BaseArticleCategoryList>> {
	
	final DynamicSendActivity activity;
	
	DynamicSendCategoryListToken(DynamicSendActivity activity) {
		this.activity = activity;
	}
}
