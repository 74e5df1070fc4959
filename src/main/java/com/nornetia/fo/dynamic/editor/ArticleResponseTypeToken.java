/*
 * Gson type token that keeps the generic BaseModel<BaseArticle> reply type at runtime; it also
 * holds its ReplyPopup.
 */
package com.nornetia.fo.dynamic.editor;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;

/**
 * 返回类型标记
 */
class ArticleResponseTypeToken extends TypeToken<BaseModel<BaseArticle>> {

	final ReplyPopup owner;

	ArticleResponseTypeToken(ReplyPopup owner) {
		this.owner = owner;
	}
}
