/*
 * Gson type token for the favorites list response, BaseModel<List<FavoriteArticleModel>>, so the
 * request's result parses into that generic type.
 */
package com.nornetia.fo.dynamic;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.FavoriteArticleModel;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

/**
 * 收藏列表的Json类型
 *
 */
class FavoriteListType extends TypeToken<BaseModel<List<FavoriteArticleModel>>> {
	
	final FavoriteArticleActivity activity;
	
	FavoriteListType(FavoriteArticleActivity activity) {
		this.activity = activity;
	}
	
}
