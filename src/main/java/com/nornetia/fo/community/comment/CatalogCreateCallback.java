/*
 * Validates the catalog name typed into a confirm dialog's text field and, when it passes, sends a
 * create-catalog request for the given comment through ArticleNavigator. The dialog stays open
 * here. CatalogCreateResultListener reads this object's adapter, dialog and position fields to
 * dismiss the dialog and refresh the list once the server reports success.
 */
package com.nornetia.fo.community.comment;

import android.widget.EditText;

import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.dynamic.model.BaseArticleCatalog;
import com.nornetia.fo.dynamic.model.BaseComment;
import com.quararex.dna.utils.ToastUtils;

class CatalogCreateCallback implements com.common.ui.dialog.ConfirmDialog.OnButtonClickListener {
    final CommentListAdapter adapter;
    final EditText input;
    final int index;
    final BaseComment comment;
    final com.common.ui.dialog.ConfirmDialog dialog;
    final int position;

    CatalogCreateCallback(CommentListAdapter adapter, EditText edittext, int i, BaseComment basecomment,
                          com.common.ui.dialog.ConfirmDialog dialog, int position) {
        this.adapter = adapter;
        this.input = edittext;
        this.index = i;
        this.comment = basecomment;
        this.dialog = dialog;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        String catalogName = input.getText().toString();
        // Empty input is rejected with a toast, and the dialog remains open so the name can be
        // corrected.
        if (catalogName.length() <= 0) {
            ToastUtils.show(adapter.context, "目录名不能为空");
        } else if (catalogName.length() > 50) {
            ToastUtils.show(adapter.context, "目录名不能超过50个字");
        } else {
            // An existing catalog found for this index is reused and its fields are overwritten;
            // otherwise a fresh one is filled in.
            BaseArticleCatalog catalog = adapter.findCatalogByReplyId(index);
            if (catalog == null) {
                catalog = new BaseArticleCatalog();
            }
            catalog.ArticleId = comment.ArticleId;
            catalog.ReplyId = comment.ReplyId;
            catalog.FloorNumber = comment.FloorNumber;
            catalog.CatalogName = catalogName;
            new ArticleNavigator().createCatalog(adapter.context, catalog, new CatalogCreateResultListener(this));
        }
    }

    @Override
    public void onCancel() {
    }
}
