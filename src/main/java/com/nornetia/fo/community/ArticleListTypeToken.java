/*
 * Gson type token for BaseModel<BaseArticleList>, used by loadArticles to tell the HTTP client how
 * to parse the list reply.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.quararex.dna.model2.BaseModel;

class ArticleListTypeToken extends TypeToken<BaseModel<BaseArticleList>> {

	final ArticleListFragment owner;
	
	ArticleListTypeToken(ArticleListFragment fragment) {
		this.owner = fragment;
	}
}
