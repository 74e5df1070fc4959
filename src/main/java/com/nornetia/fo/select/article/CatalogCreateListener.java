/*
 * Reads a catalog name from the dialog's EditText on confirm and checks its length. It then fills
 * a catalog from the comment's article, reply and floor and sends it to
 * ArticleNavigator.createCatalog. CatalogCreateCallback reads dialog, adapter and position back
 * from this object.
 */
package com.nornetia.fo.select.article;

import android.widget.EditText;

import com.common.ui.dialog.ConfirmDialog;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseArticleCatalog;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.utils.ToastUtils;

class CatalogCreateListener implements ConfirmDialog.OnButtonClickListener{

final CommentAdapter adapter;
final EditText nameInput;
final int catalogIndex;
final BaseComment comment;
final ConfirmDialog dialog;
final int position;

CatalogCreateListener(CommentAdapter a, EditText et, int index, BaseComment c, ConfirmDialog d, int p){
	adapter = a;
	nameInput = et;
	catalogIndex = index;
	comment = c;
	dialog = d;
	position = p;
}

@Override
public void onConfirm() {
	String name = nameInput.getText().toString();
	// Length counts UTF-16 chars, so names of 1 to 50 pass; an empty name or one of 51 or more
	// only toasts and sends no request.
	if(name.length() <= 0){
		ToastUtils.showToast(adapter.context, "目录名不能为空");
	}else if(name.length() > 50){
		ToastUtils.showToast(adapter.context, "目录名不能超过50个字");
	}else{
		// Reuses the catalog the adapter finds at catalogIndex when there is one, otherwise starts
		// a new one; either way the four fields below are overwritten.
		BaseArticleCatalog catalog = adapter.findCatalog(catalogIndex);
		if(catalog == null){
			catalog = new BaseArticleCatalog();
		}
		catalog.ArticleId = comment.ArticleId;
		catalog.ReplyId = comment.ReplyId;
		catalog.FloorNumber = comment.FloorNumber;
		catalog.CatalogName = name;
		
		new ArticleNavigator().createCatalog(adapter.context, catalog, new CatalogCreateCallback(this));
	}
}

@Override
public void onCancel() {
	
}

}
