/*
 * Subclass that captures the type BaseModel<List<BaseArticleCatalog>> at runtime, so Gson can
 * deserialize a catalog-list response despite generic type erasure.
 */
package com.nornetia.fo.community;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseArticleCatalog;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class CatalogListTypeToken extends TypeToken<BaseModel<List<BaseArticleCatalog>>> {
         final ArticleDetailActivity activity;
        CatalogListTypeToken(ArticleDetailActivity activity) {
             this.activity = activity;
        }
    }
