/*
 * Focus handler that hides the emoji panel when the watched view gains focus; losing focus leaves
 * the panel as it is.
 */
package com.nornetia.fo.sharesdk;

import android.view.View;

class FocusChangeListener implements View.OnFocusChangeListener {
    final DynamicSendShareSdkActivity activity;

    FocusChangeListener(DynamicSendShareSdkActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.emojiPanel.hide();
        }
    }
}
