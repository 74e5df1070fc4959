package com.nornetia.fo.select;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

/**
 * Gson type token for BaseModel<List<BaseComment>>, the same shape as CommentPageTypeToken.
 */
class CommentListTypeToken extends TypeToken<BaseModel<List<BaseComment>>> {
	
	final SelectArticleDetailActivity owner;
	
	CommentListTypeToken(SelectArticleDetailActivity owner) {
		this.owner = owner;
	}
}
