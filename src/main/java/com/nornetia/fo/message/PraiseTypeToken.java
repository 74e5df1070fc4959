/*
 * Subclassing Gson's TypeToken captures BaseModel<List<BasePraiseArticle>>, the full generic type
 * needed to parse a LikeList reply.
 */
package com.nornetia.fo.message;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.message.model.BasePraiseArticle;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class PraiseTypeToken extends
		TypeToken<BaseModel<List<BasePraiseArticle>>> {

	PraiseListFragment fragment;
	
	PraiseTypeToken(PraiseListFragment fragment) {
		this.fragment = fragment;
	}
}
