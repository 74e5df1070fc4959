/*
 * Gson type token for the generic type BaseModel<BaseArticle>, so a JSON response can be parsed
 * into that wrapped article model.
 */
package com.nornetia.fo.sharesdk;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;

class ArticleModelType extends TypeToken<BaseModel<BaseArticle>> {
    final DynamicSendShareSdkActivity activity;

    ArticleModelType(DynamicSendShareSdkActivity ctx) {
        super();
        this.activity = ctx;
    }
}
