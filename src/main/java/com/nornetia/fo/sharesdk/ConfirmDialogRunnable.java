package com.nornetia.fo.sharesdk;

/**
 * Builds and shows a prompt dialog with the given message.
 */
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
        com.b.a.a.b_2 dialog = new com.b.a.a.b_2(activity.activity);
        dialog.a("\u63d0\u793a");
        dialog.b(message);
        dialog.c("\u786e\u5b9a");
        // Only mode 1 attaches ConfirmDialogCallback, whose a() submits the article; other modes
        // only display.
        if (mode == 1) {
            dialog.d("\u7f16\u8f91");
            dialog.a(new ConfirmDialogCallback(this));
        }
        dialog.show();
    }
}
