/*
 * Runnable that shows the progress dialog with a fixed message and keeps touches outside it from
 * closing it; it does nothing when no dialog exists.
 */
package com.nornetia.fo.sharesdk;

class ShowProgressRunnable implements Runnable {
    final DynamicSendShareSdkActivity activity;

    ShowProgressRunnable(DynamicSendShareSdkActivity ctx) {
        this.activity = ctx;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null) {
            activity.progressDialog.setCanceledOnTouchOutside(false);
            activity.progressDialog.showMessage("\u6b63\u5728\u53d1\u8868");
        }
    }
}
