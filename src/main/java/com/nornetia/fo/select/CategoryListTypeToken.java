/*
 * Captures BaseModel<BaseArticleCategoryList> as a full generic type so Gson can parse the
 * featured category list response.
 */
package com.nornetia.fo.select;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.quararex.dna.model2.BaseModel;

class CategoryListTypeToken extends TypeToken<BaseModel<BaseArticleCategoryList>> {

	final ArticleSelectFragment owner;

	CategoryListTypeToken(ArticleSelectFragment fragment) {
		this.owner = fragment;
	}
}
