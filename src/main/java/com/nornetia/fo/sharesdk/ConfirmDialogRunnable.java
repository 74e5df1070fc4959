/*
 * Runnable that builds and shows a confirmation dialog with a fixed title, the given message and a
 * confirm label.
 */
package com.nornetia.fo.sharesdk;

class ConfirmDialogRunnable implements Runnable {
    final DynamicSendShareSdkActivity activity;
    final String message;
    final int mode;

    ConfirmDialogRunnable(DynamicSendShareSdkActivity ctx, String msg, int mode) {
        this.activity = ctx;
        this.message = msg;
        this.mode = mode;
    }

    @Override
    public void run() {
        com.common.ui.dialog.ConfirmDialog dialog = new com.common.ui.dialog.ConfirmDialog(activity.activity);
        dialog.setTitle("\u63d0\u793a");
        dialog.setMessage(message);
        dialog.setConfirmText("\u786e\u5b9a");
        // Only mode 1 attaches ConfirmDialogCallback, whose onConfirm() submits the article; other modes
        // only display.
        if (mode == 1) {
            dialog.setCancelText("\u7f16\u8f91");
            // The callback reaches the activity through this runnable's activity field, so the
            // runnable must keep a reference to it.
            dialog.setOnButtonClickListener(new ConfirmDialogCallback(this));
        }
        dialog.show();
    }
}
