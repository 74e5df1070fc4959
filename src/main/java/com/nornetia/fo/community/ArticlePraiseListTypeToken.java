/*
 * Gson type token that captures the generic type of a praise list response, so its getType()
 * result can be given to the HTTP layer for parsing.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticlePraise;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class ArticlePraiseListTypeToken extends TypeToken<BaseModel<List<BaseArticlePraise>>> {

	final ArticleDetailActivity activity;
	
	ArticlePraiseListTypeToken(ArticleDetailActivity activity) {
		this.activity = activity;
	}
	
}
