/*
 * Gson type token for BaseModel<BaseArticleCategoryList>, the wrapped category list that both
 * category response listeners receive.
 */
package com.nornetia.fo.sharesdk;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.discover.model.BaseArticleCategoryList;
import com.quararex.dna.model2.BaseModel;

class CategoryListModelType extends TypeToken<BaseModel<BaseArticleCategoryList>> {
    final DynamicSendShareSdkActivity activity;

    CategoryListModelType(DynamicSendShareSdkActivity ctx) {
        super();
        this.activity = ctx;
    }
}
