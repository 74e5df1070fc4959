/*
 * Reloads the article when the dialog's confirm button is pressed; cancelling does nothing.
 */
package com.nornetia.fo.community;

class LoginResultListener implements com.common.ui.dialog.ConfirmDialog.OnButtonClickListener {
    final ArticleDetailActivity activity;

    LoginResultListener(ArticleDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.loadArticle();
    }

    @Override
    public void onCancel() {
    }
}
