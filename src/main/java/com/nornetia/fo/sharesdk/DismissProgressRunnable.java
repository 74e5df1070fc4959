/*
 * Runnable that dismisses the activity's progress dialog; when the dialog is null it does nothing.
 */
package com.nornetia.fo.sharesdk;

class DismissProgressRunnable implements Runnable {
    final DynamicSendShareSdkActivity activity;

    DismissProgressRunnable(DynamicSendShareSdkActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
    }
}
