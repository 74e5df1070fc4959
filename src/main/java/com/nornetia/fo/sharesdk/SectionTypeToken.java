/*
 * Captures the generic type BaseModel<BaseArticleCategoryList> at runtime through Gson's
 * TypeToken, so getType() can tell the parser what the section list response holds.
 */
package com.nornetia.fo.sharesdk;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.quararex.dna.model2.BaseModel;

class SectionTypeToken extends TypeToken<BaseModel<BaseArticleCategoryList>>
{
	final DynamicSendShareSdkActivity activity;
	
	SectionTypeToken(DynamicSendShareSdkActivity activity){
		super();
		this.activity = activity;
	}
	
}
