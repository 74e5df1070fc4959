/*
 * Captures BaseModel<BaseArticleList> as a full generic type so Gson can parse the article list
 * response.
 */
package com.nornetia.fo.select;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.quararex.dna.model2.BaseModel;

class ArticleListTypeToken extends TypeToken<BaseModel<BaseArticleList>> {

	final ArticleListFragment owner;

    ArticleListTypeToken(ArticleListFragment owner) {
		this.owner = owner;
	}
}
