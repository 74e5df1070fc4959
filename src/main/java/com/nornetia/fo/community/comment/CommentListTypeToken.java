/*
 * Gson type token capturing the generic type BaseModel<List<BaseComment>>, so a response can be
 * parsed into a list of comments.
 */
package com.nornetia.fo.community.comment;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class CommentListTypeToken extends TypeToken<BaseModel<List<BaseComment>>> {
	CommentListTypeToken(CommentListAdapter _commentlistadapter) {
		super();
		owner = _commentlistadapter;
	}

	final CommentListAdapter owner;
}
