package com.nornetia.fo.community;

import com.common.ui.dialog.ConfirmDialog;

/**
 * a() deletes the article shown in the detail screen; b() (cancel) does nothing.
 */
class DeleteConfirmListener implements ConfirmDialog.OnButtonClickListener {

    final ArticleDetailActivity activity;

    DeleteConfirmListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.deleteArticle(activity.articleId, activity.article);
    }

    @Override
    public void onCancel() {
    }
}
