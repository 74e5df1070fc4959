/*
 * Gson TypeToken capturing BaseModel<List<BaseArticlePraise>>, the reply shape for an article's
 * praise list; it keeps a reference to the detail activity.
 */
package com.nornetia.fo.select;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticlePraise;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class ArticlePraiseListType extends TypeToken<BaseModel<List<BaseArticlePraise>>> {
    final SelectArticleDetailActivity activity;

    ArticlePraiseListType(SelectArticleDetailActivity activity) {
        this.activity = activity;
    }
}
