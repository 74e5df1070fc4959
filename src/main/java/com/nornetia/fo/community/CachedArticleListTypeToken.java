/*
 * Gson type token for BaseModel<BaseArticleList>, used by onResult to parse the cached first-page
 * JSON back into a reply model.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.quararex.dna.model2.BaseModel;

class CachedArticleListTypeToken extends TypeToken<BaseModel<BaseArticleList>> {

	final ArticleListFragment owner;
	
	CachedArticleListTypeToken(ArticleListFragment fragment) {
		this.owner = fragment;
	}
	
}
