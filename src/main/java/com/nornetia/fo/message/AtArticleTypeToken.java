/*
 * Subclassing Gson's TypeToken captures BaseModel<BaseArticleList>, the full generic type the HTTP
 * call needs to parse an At_TimeLine reply.
 */
package com.nornetia.fo.message;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.quararex.dna.model2.BaseModel;

class AtArticleTypeToken extends
		TypeToken<BaseModel<BaseArticleList>> {

	AtArticleListFragment fragment;
	
	AtArticleTypeToken(AtArticleListFragment fragment) {
		this.fragment = fragment;
	}
}
