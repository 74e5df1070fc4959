/*
 * Gson type token that keeps the generic BaseModel<BaseComment> reply type at runtime; it also
 * holds its ReplyPopup.
 */
package com.nornetia.fo.dynamic.editor;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;

/**
 * 评论返回类型标记
 */
class CommentResponseTypeToken extends TypeToken<BaseModel<BaseComment>> {

	final ReplyPopup owner;

	CommentResponseTypeToken(ReplyPopup owner) {
		this.owner = owner;
	}
}
