/*
 * Gson type token capturing the generic type BaseModel<BaseArticleList>, so the article timeline
 * JSON parses with its type argument intact.
 */
package com.nornetia.fo.dynamic;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.quararex.dna.model2.BaseModel;

class ArticleListTypeToken extends TypeToken<BaseModel<BaseArticleList>> {

    final FoPersonalDynamicActivity activity;

    ArticleListTypeToken(FoPersonalDynamicActivity activity) {
        this.activity = activity;
    }

}
