/*
 * Gson TypeToken capturing BaseModel<List<BaseArticlePraise>> so a praise-list reply keeps its
 * element type when parsed; the activity is only stored.
 */
package com.nornetia.fo.dynamic;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticlePraise;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class ArticlePraiseListToken extends TypeToken<BaseModel<List<BaseArticlePraise>>> {
	
	final ArticlePraiseListActivity activity;
	
	ArticlePraiseListToken(ArticlePraiseListActivity activity) {
		this.activity = activity;
	}
}
