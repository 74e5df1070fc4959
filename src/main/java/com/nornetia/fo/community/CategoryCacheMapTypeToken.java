/*
 * Gson type token for ArticleCacheData, used when the fragment rebuilds the per-section read
 * counts from the cache.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.community.model.ArticleCacheData;

class CategoryCacheMapTypeToken extends TypeToken<ArticleCacheData> {
    final CommunityMainFragment fragment;

    CategoryCacheMapTypeToken(CommunityMainFragment fragment) {
        this.fragment = fragment;
    }
}
