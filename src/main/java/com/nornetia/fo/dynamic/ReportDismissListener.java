/*
 * Dismiss listener for the report picker; dismissal does nothing.
 */
package com.nornetia.fo.dynamic;

import android.content.DialogInterface;

final class ReportDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
    }

}
