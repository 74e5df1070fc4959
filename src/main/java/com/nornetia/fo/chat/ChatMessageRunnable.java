/*
 * Wraps one message string so the upload can run later as a Runnable, handing the string to the
 * activity's uploadChatImage.
 */
package com.nornetia.fo.chat;

class ChatMessageRunnable implements Runnable {
    final ChatMainActivity activity;
    final String message;

    ChatMessageRunnable(ChatMainActivity chatmainactivity, String message)
    {
        super();
        activity = chatmainactivity;
        this.message = message;
    }
    @Override
    public void run() {
        activity.uploadChatImage(message);
    }
}
