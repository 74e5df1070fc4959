/*
 * Gson type token for the generic BaseModel of BaseArticleList, used to parse a cached article
 * page back from its JSON text.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticleList;
import com.quararex.dna.model2.BaseModel;

class CachedArticleTypeToken extends TypeToken<BaseModel<BaseArticleList>> {
    final CommunityMainFragment fragment;

    CachedArticleTypeToken(CommunityMainFragment fragment) {
        this.fragment = fragment;
    }
}
