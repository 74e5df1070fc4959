/*
 * Handles a catalog-list response for ArticleDetailActivity. When the return code is 0, or
 * ignoreError is set, and the response carries a list, the callback replaces the activity's
 * catalogs with it, passes them to the adapter, sets both the article's and the activity's type
 * code to 2, and refreshes the label. If scrollAfter is set, it then opens the catalog popup. A
 * failed code without ignoreError shows the server message as a toast, and a null response does
 * nothing.
 */
package com.nornetia.fo.community;

import com.android.volley.Response.Listener;
import com.nornetia.fo.dynamic.model.BaseArticleCatalog;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class CatalogLoadCallback implements Listener<BaseModel<List<BaseArticleCatalog>>> {
        final ArticleDetailActivity activity;
        /**
         * When true, a non-zero ReturnCode counts as success and no toast is shown.
         */
        final boolean ignoreError;
        final boolean scrollAfter;
        CatalogLoadCallback(ArticleDetailActivity activity,
                boolean ignoreError,
                boolean scrollAfter) {
            this.activity = activity;
            this.ignoreError = ignoreError;
            this.scrollAfter = scrollAfter;
        }
        @Override
        public void onResponse(BaseModel<List<BaseArticleCatalog>> response) {
            if (response != null) {
                if (response.ReturnCode == 0 || ignoreError) {
                    // A null ReturnObject leaves the catalogs and type codes unchanged, even on
                    // success.
                    if (response.ReturnObject != null) {
                        activity.catalogs.clear();
                        activity.catalogs.addAll(response.ReturnObject);
                        activity.adapter.setCatalogs(activity.catalogs);
                        activity.article.ArticleTypeCode = 2;
                        activity.typeCode = 2;
                        activity.updateLabel();
                        if (scrollAfter) {
                            activity.showCatalogPopup();
                        }
                    }
                } else {
                    ToastUtils.show(activity.activity, response.Message);
                }
            }
        }
    }
