/*
 * Captures the full generic type BaseModel<BaseArticle> so Gson can parse the article detail
 * response with its element type.
 */
package com.nornetia.fo.select;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;

class ArticleDetailTypeToken extends TypeToken<BaseModel<BaseArticle>> {
	
	final SelectArticleDetailActivity owner;
	
	ArticleDetailTypeToken(SelectArticleDetailActivity owner) {
		this.owner = owner;
	}
}
