/*
 * Subclasses Gson's TypeToken so that getType yields the full generic type
 * BaseModel<List<BaseAtReply>>, which loadReplies passes to HttpClientApi for parsing.
 */
package com.nornetia.fo.message;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.message.model.BaseAtReply;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class AtReplyTypeToken extends TypeToken<BaseModel<List<BaseAtReply>>> {
	AtReplyTypeToken(AtReplyFragment fragment) {		
		super();
		this.fragment = fragment;
	}
	
	final AtReplyFragment fragment;
}
