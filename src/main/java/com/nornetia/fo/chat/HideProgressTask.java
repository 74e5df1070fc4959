/*
 * Runnable that hides the chat screen's progress dialog when one exists; unlike dismiss, hide
 * keeps the dialog so it can be shown again.
 */
package com.nornetia.fo.chat;

class HideProgressTask implements Runnable {
    final ChatMainActivity chatActivity;

    HideProgressTask(ChatMainActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void run() {
        if (this.chatActivity.progressDialog != null) {
            this.chatActivity.progressDialog.hide();
        }

    }
}
