/*
 * Gson type token for BaseModel<List<BaseComment>>, the reply shape CommentListResponseListener
 * receives for a page of replies.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class CommentListTypeToken extends TypeToken<BaseModel<List<BaseComment>>> {

	final ReplyListActivity activity;
	
	CommentListTypeToken(ReplyListActivity act) {
		this.activity = act;
	}
}
