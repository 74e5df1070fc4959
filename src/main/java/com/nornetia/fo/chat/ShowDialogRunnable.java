/*
 * Shows a ConfirmDialog on the activity with a fixed title, the given message and a single confirm
 * label. Nothing appears until run is called, and each run builds a new dialog.
 */
package com.nornetia.fo.chat;

class ShowDialogRunnable implements Runnable {

    final ChatMainActivity activity;
    final String message;

    ShowDialogRunnable(ChatMainActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        com.common.ui.dialog.ConfirmDialog dialog = new com.common.ui.dialog.ConfirmDialog(activity.activity);
        dialog.setTitle("提示");
        dialog.setMessage(message);
        dialog.setConfirmText("确定");
        dialog.show();
    }
}
