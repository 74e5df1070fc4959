/*
 * Subclassing Gson's TypeToken captures BaseModel<List<BaseReplyArticle>>, the full generic type
 * needed to parse a ReplyList reply.
 */
package com.nornetia.fo.message;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.message.model.BaseReplyArticle;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class ReplyTypeToken extends
		TypeToken<BaseModel<List<BaseReplyArticle>>> {

	ReplyListFragment fragment;
	
	ReplyTypeToken(ReplyListFragment fragment) {
		this.fragment = fragment;
	}
}
