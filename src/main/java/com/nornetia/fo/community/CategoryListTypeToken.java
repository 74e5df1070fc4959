/*
 * Gson type token for the generic BaseModel of BaseArticleCategoryList, so the section request's
 * JSON is parsed into that nested type.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.quararex.dna.model2.BaseModel;

class CategoryListTypeToken extends TypeToken<BaseModel<BaseArticleCategoryList>>
{
    final CommunityMainFragment fragment;

    CategoryListTypeToken(CommunityMainFragment fragment)
    {
        this.fragment = fragment;
    }
}
