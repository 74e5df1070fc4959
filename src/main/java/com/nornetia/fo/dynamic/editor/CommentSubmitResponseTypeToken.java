/*
 * Gson type token for the BaseModel<BaseComment> submit reply, so Gson can rebuild the generic
 * type; it also holds its ReplyPopup.
 */
package com.nornetia.fo.dynamic.editor;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;

/**
 * 提交评论返回类型标记
 */
class CommentSubmitResponseTypeToken extends TypeToken<BaseModel<BaseComment>> {

	final ReplyPopup owner;

	CommentSubmitResponseTypeToken(ReplyPopup owner) {
		this.owner = owner;
	}
}
