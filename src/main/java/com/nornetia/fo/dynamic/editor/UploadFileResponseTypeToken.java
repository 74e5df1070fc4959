/*
 * Gson type token that keeps the generic BaseModel<BaseFileOption> upload reply type at runtime;
 * it also holds its ReplyPopup.
 */
package com.nornetia.fo.dynamic.editor;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.quararex.dna.model2.BaseModel;

/**
 * 上传返回类型标记
 */
class UploadFileResponseTypeToken extends TypeToken<BaseModel<BaseFileOption>> {

	final ReplyPopup owner;

	UploadFileResponseTypeToken(ReplyPopup owner) {
		this.owner = owner;
	}
}
