/*
 * Closes the popup on every touch event (down, move and up alike), either at once or animated
 * depending on dismissAll. It returns false, so the event is not consumed and the view's own
 * handling still runs.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener2 implements View.OnTouchListener {
    final boolean dismissAll;
    final Context context;
    final View anchor;

    TouchDismissListener2(boolean z, Context context, View view) {
        this.dismissAll = z;
        this.context = context;
        this.anchor = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent) {
        if (this.dismissAll) {
            GlobalPopup.dismissPopup();
        } else {
            GlobalPopup.hideAnimated(this.context, this.anchor);
        }
        return false;
    }
}
