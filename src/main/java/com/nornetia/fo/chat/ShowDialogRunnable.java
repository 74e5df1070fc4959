package com.nornetia.fo.chat;

/**
 * Builds a new dialog with the given message on every run; nothing is reused between runs.
 */
class ShowDialogRunnable implements Runnable {

    final ChatMainActivity activity;
    final String message;

    ShowDialogRunnable(ChatMainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        com.b.a.a.b_2 dialog = new com.b.a.a.b_2(activity.activity);
        dialog.a("提示");
        dialog.b(message);
        dialog.c("确定");
        dialog.show();
    }
}
