/*
 * Gson TypeToken that captures BaseModel<List<BaseArticleCatalog>>, so catalog responses can be
 * parsed into that generic type. The stored activity is not read here.
 */
package com.nornetia.fo.select;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticleCatalog;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class CatalogListTypeToken extends TypeToken<BaseModel<List<BaseArticleCatalog>>> {
    final SelectArticleDetailActivity activity;

    CatalogListTypeToken(SelectArticleDetailActivity activity) {
        this.activity = activity;
    }
}
