/*
 * Captures the generic type BaseModel<BaseComment> so the HTTP layer can parse the reply page
 * response.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;

class ReplyPageTypeToken extends TypeToken<BaseModel<BaseComment>> {
	final ReplyListActivity activity;
	ReplyPageTypeToken(ReplyListActivity activity) {
		this.activity = activity;
	}
}
