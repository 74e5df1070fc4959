/*
 * Button handler for the dialog ConfirmDialogRunnable builds: confirming hides the keyboard over
 * contentEdit and submits the article, and cancelling does nothing.
 */
package com.nornetia.fo.sharesdk;

class ConfirmDialogCallback implements com.common.ui.dialog.ConfirmDialog.OnButtonClickListener {
    final ConfirmDialogRunnable parent;

    ConfirmDialogCallback(ConfirmDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
        com.quararex.dna.utils.KeyboardUtils.hideKeyboard(parent.activity.activity, parent.activity.contentEdit);
        parent.activity.submitArticle();
    }

    @Override
    public void onCancel() {
    }
}
