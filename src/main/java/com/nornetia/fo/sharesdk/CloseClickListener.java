/*
 * Click handler that saves the draft with the current draftDiscard flag and then finishes the
 * activity, so the save runs before the screen closes.
 */
package com.nornetia.fo.sharesdk;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final DynamicSendShareSdkActivity activity;

    CloseClickListener(DynamicSendShareSdkActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onClick(View v) {
        activity.saveDraft(activity.draftDiscard);
        activity.finish();
    }
}
