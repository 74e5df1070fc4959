/*
 * Click handler that hides the keyboard over contentEdit and submits the article at once, the same
 * steps ConfirmDialogCallback runs after confirmation.
 */
package com.nornetia.fo.sharesdk;

import android.view.View;

class DraftClickListener implements View.OnClickListener {
    final DynamicSendShareSdkActivity activity;

    DraftClickListener(DynamicSendShareSdkActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(View v) {
        com.quararex.dna.utils.KeyboardUtils.hideKeyboard(activity.activity, activity.contentEdit);
        activity.submitArticle();
    }
}
