/*
 * Popup dismiss listener that resets the window alpha to 1.0 on an Activity context when
 * dimBackground is set, so a background dimmed for the popup is shown fully opaque once the popup
 * closes.
 */
package com.quararex.dna.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class DismissDimListener implements PopupWindow.OnDismissListener {
    final boolean dimBackground;
    final Context context;

    DismissDimListener(boolean dimBackground, Context context) {
        this.dimBackground = dimBackground;
        this.context = context;
    }

    @Override
    public void onDismiss() {
        if (this.dimBackground && (this.context instanceof Activity)) {
            // Changing the fetched attributes object is not enough; the setAttributes call below
            // is what applies the new alpha to the window.
            WindowManager.LayoutParams attrs = ((Activity) this.context).getWindow().getAttributes();
            attrs.alpha = 1.0f;
            ((Activity) this.context).getWindow().setAttributes(attrs);
        }
    }
}
