/*
 * Gson type token that keeps the full generic type BaseModel<BaseArticleList>, so a response can
 * be parsed into it.
 */
package com.nornetia.fo.dynamic;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.quararex.dna.model2.BaseModel;

class ArticleListTypeToken2 extends TypeToken<BaseModel<BaseArticleList>> {
	final PersonalDynamicActivity owner;
	ArticleListTypeToken2(PersonalDynamicActivity p0) {
		this.owner=p0;
	}
}
