/*
 * Captures BaseModel<BaseArticleCategoryList> as a Gson TypeToken subclass, so the generic type is
 * kept for parsing despite erasure.
 */
package com.nornetia.fo.main;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.quararex.dna.model2.BaseModel;

class BaseCategoryTypeToken extends
		TypeToken<BaseModel<BaseArticleCategoryList>> {

	final MainActivity activity;

	BaseCategoryTypeToken(MainActivity activity) {
		super();
		this.activity = activity;
	}

}
