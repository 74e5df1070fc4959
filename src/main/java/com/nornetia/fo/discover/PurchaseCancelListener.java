/*
 * Negative-button handler for the purchase dialog. It does nothing, so cancelling closes the
 * dialog and sends no buy request.
 */
package com.nornetia.fo.discover;

import android.content.DialogInterface;

class PurchaseCancelListener implements DialogInterface.OnClickListener {
    final ShakeFragment fragment;

    PurchaseCancelListener(ShakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
    }
}
