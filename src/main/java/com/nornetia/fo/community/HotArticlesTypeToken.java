/*
 * Gson type token for the generic BaseModel of BaseArticleList, passed to the hot-article request
 * so its JSON parses into that nested type.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.quararex.dna.model2.BaseModel;

class HotArticlesTypeToken extends TypeToken<BaseModel<BaseArticleList>> {
    final CommunityMainFragment fragment;

    HotArticlesTypeToken(CommunityMainFragment fragment) {
        this.fragment = fragment;
    }
}
