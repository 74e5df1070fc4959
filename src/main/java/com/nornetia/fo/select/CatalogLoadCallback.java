/*
 * Volley success listener for a catalog request. On a usable response it replaces the activity's
 * catalog list and hands it to the reply adapter. It then sets both the article's and the screen's
 * type code to 2, refreshes the title and optionally opens the catalog popup.
 */
package com.nornetia.fo.select;

import com.nornetia.fo.dynamic.model.BaseArticleCatalog;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class CatalogLoadCallback implements com.android.volley.Response.Listener<BaseModel<List<BaseArticleCatalog>>> {
    final SelectArticleDetailActivity activity;
    final boolean showErrors;
    final boolean reloadOnSuccess;

    CatalogLoadCallback(SelectArticleDetailActivity activity, boolean showErrors, boolean reloadOnSuccess) {
      this.activity = activity;
      this.showErrors = showErrors;
      this.reloadOnSuccess = reloadOnSuccess;
    }

    @Override
    public void onResponse(BaseModel<List<BaseArticleCatalog>> model) {
        if (model != null) {
            // When ReturnCode is nonzero and showErrors is false, the server message is toasted
            // and nothing changes. When showErrors is true, a nonzero code falls through to the
            // list update.
            if ((model.ReturnCode != 0) && (!this.showErrors)) {
                ToastUtils.show(this.activity.activity, model.Message);
                return;
            }
            if (model.ReturnObject != null) {
                this.activity.catalogs.clear();
                this.activity.catalogs.addAll(model.ReturnObject);
                this.activity.replyAdapter.setCatalogs(this.activity.catalogs);
                this.activity.article.ArticleTypeCode = 2;
                this.activity.typeCode = 2;
                this.activity.updateTitleLabel();
                if (this.reloadOnSuccess) {
                    this.activity.showCatalogPopup();
                }
            }
        }
    }
}
