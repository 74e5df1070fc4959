/*
 * Captures the generic type BaseModel<List<BaseSearchArticle>> so the HTTP layer can parse article
 * search pages.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseSearchArticle;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class SearchArticleTypeToken extends TypeToken<BaseModel<List<BaseSearchArticle>>> {
	final SearchFragment parent;
	SearchArticleTypeToken(SearchFragment parent) {
		this.parent = parent;
	}
}
