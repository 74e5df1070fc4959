/*
 * Gson TypeToken capturing BaseModel<BaseArticleList>, the shape of one page of articles;
 * loadArticles passes its type to the request.
 */
package com.nornetia.fo.select;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.quararex.dna.model2.BaseModel;

class ArticleListType extends TypeToken<BaseModel<BaseArticleList>> {
    final ArticleListFragment fragment;

    ArticleListType(ArticleListFragment fragment) {
        this.fragment = fragment;
    }
}
