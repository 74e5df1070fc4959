/*
 * Confirm listener for deleting an article catalog. onConfirm sends the stored catalog to
 * ArticleNavigator.deleteCatalog, and CatalogActionCallback reads adapter and position back from
 * this object to report the result.
 */
package com.nornetia.fo.select.article;

import com.common.ui.dialog.ConfirmDialog;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseArticleCatalog;

class CatalogActionConfirmListener implements ConfirmDialog.OnButtonClickListener{

final CommentAdapter adapter;
final BaseArticleCatalog catalog;
final int position;

CatalogActionConfirmListener(CommentAdapter a, BaseArticleCatalog ca, int pos){
	adapter = a;
	catalog = ca;
	position = pos;
}

@Override
public void onConfirm() {
	new ArticleNavigator().deleteCatalog(adapter.context, catalog, new CatalogActionCallback(this));
}

@Override
public void onCancel() {
	
}

}
