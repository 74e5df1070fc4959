/*
 * Gson TypeToken capturing the generic type BaseModel<BaseArticle>, so the article type is kept at
 * runtime; the stored activity is not read here.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticle;
import com.quararex.dna.model2.BaseModel;

class ArticleTypeToken extends TypeToken<BaseModel<BaseArticle>> {
    final ArticleDetailActivity activity;

    ArticleTypeToken(ArticleDetailActivity activity) {
        this.activity = activity;
    }
}
