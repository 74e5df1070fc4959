/*
 * Closes the shared popup on a click, either at once through GlobalPopup.dismissPopup or, when
 * dismissAll is false, through the animated GlobalPopup.hideAnimated tied to the anchor view.
 */
package com.quararex.dna.utils;

import android.content.Context;
import android.view.View;

final class ClickDismissListener implements View.OnClickListener {
    final boolean dismissAll;
    final Context context;
    final View anchor;

    ClickDismissListener(boolean z, Context context, View view) {
        this.dismissAll = z;
        this.context = context;
        this.anchor = view;
    }

    @Override
    public void onClick(View arg0) {
    	  if (this.dismissAll) {
              GlobalPopup.dismissPopup();
          } else {
              GlobalPopup.hideAnimated(this.context, this.anchor);
          }
    }
}
