/*
 * Confirm-dialog listener that sends a delete request for one catalog when confirmed. The result
 * and the list refresh are handled by CatalogDeleteResultListener, which reads this object's
 * adapter and position.
 */
package com.nornetia.fo.community.comment;

import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseArticleCatalog;

class CatalogDeleteCallback implements com.common.ui.dialog.ConfirmDialog.OnButtonClickListener {
    final CommentListAdapter adapter;
    final BaseArticleCatalog catalog;
    final int position;

    CatalogDeleteCallback(CommentListAdapter adapter, BaseArticleCatalog basearticlecatalog, int i) {
        this.adapter = adapter;
        this.catalog = basearticlecatalog;
        this.position = i;
    }

    @Override
    public void onConfirm() {
        new ArticleNavigator().deleteCatalog(adapter.context, catalog, new CatalogDeleteResultListener(this));
    }

    /**
     * Cancelling does nothing, so no request is sent.
     */
    @Override
    public void onCancel() {

    }
}
