/*
 * Shows the activity's progress dialog when run, and skips it while the dialog is null. As a
 * Runnable, it can be posted to run later.
 */
package com.nornetia.fo.chat;

class ShowProgressRunnable implements Runnable {
    final ChatMainActivity activity;

    ShowProgressRunnable(ChatMainActivity chatmainactivity)
    {
        super();
        activity = chatmainactivity;
    }
    @Override
    public void run() {
        if(activity.progressDialog != null)
            activity.progressDialog.show();
    }
}
