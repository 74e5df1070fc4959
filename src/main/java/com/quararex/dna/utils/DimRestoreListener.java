/*
 * Undoes background dimming when a popup closes: if dimBackground was set and the context is an
 * Activity, the window alpha is put back to 1.0 so the window is fully opaque again.
 */
package com.quararex.dna.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;
import android.widget.PopupWindow;

final class DimRestoreListener implements PopupWindow.OnDismissListener {
    final boolean dimBackground;
    final Context context;

    DimRestoreListener(boolean z, Context context) {
        this.dimBackground = z;
        this.context = context;
    }

    @Override
    public void onDismiss() {
        // A non-Activity context has no window to restore, so nothing happens in that case.
        if (this.dimBackground && (this.context instanceof Activity)) {
            WindowManager.LayoutParams attrs = ((Activity) this.context).getWindow().getAttributes();
            attrs.alpha = 1.0f;
            ((Activity) this.context).getWindow().setAttributes(attrs);
        }
    }
}
