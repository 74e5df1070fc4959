/*
 * Gson type token whose getType() yields BaseModel<Boolean>, so a generic response can be parsed
 * with its type argument kept.
 */
package com.nornetia.fo.dynamic;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

/**
 * BaseModel<Boolean>响应的Json类型
 *
 */
class FavoriteBooleanType extends TypeToken<BaseModel<Boolean>> {
	
	final FavoriteArticleActivity activity;
	
	FavoriteBooleanType(FavoriteArticleActivity activity) {
		this.activity = activity;
	}
	
}
