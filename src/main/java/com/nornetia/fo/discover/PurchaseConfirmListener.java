/*
 * Positive-button handler for the purchase dialog. Confirming calls ShakeFragment.requestBuyCode,
 * which checks the device and the setting before it sends the buy request.
 */
package com.nornetia.fo.discover;

import android.content.DialogInterface;

class PurchaseConfirmListener implements DialogInterface.OnClickListener {
    final ShakeFragment fragment;

    PurchaseConfirmListener(ShakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int arg1) {
        fragment.requestBuyCode();
    }
}
