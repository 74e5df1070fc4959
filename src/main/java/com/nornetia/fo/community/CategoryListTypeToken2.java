/*
 * Gson type token describing BaseModel<BaseArticleCategoryList>, the reply shape that
 * CategoryListResponseListener2 receives for a section's categories.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.quararex.dna.model2.BaseModel;

class CategoryListTypeToken2 extends
		TypeToken<BaseModel<BaseArticleCategoryList>> {

	final ModuleArticleListActivity activity;
	
	CategoryListTypeToken2(ModuleArticleListActivity act) {
		this.activity = act;
	}
	
}
