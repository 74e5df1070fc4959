/*
 * Gson type token for ArticleCacheData, used when the fragment records the read count of a tapped
 * section.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.community.model.ArticleCacheData;

class CategoryCacheTypeToken extends TypeToken<ArticleCacheData> {
    final CommunityMainFragment fragment;

    CategoryCacheTypeToken(CommunityMainFragment fragment) {
        this.fragment = fragment;
    }
}
