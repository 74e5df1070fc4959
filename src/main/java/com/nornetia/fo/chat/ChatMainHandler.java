/*
 * Runs on the looper of the thread that creates it. Message code 1 ends the chat list's
 * pull-to-refresh and shows a short no-record toast; any other code is ignored.
 */
package com.nornetia.fo.chat;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nornetia.fo.R;

class ChatMainHandler extends Handler {
    final ChatMainActivity activity;

    ChatMainHandler(ChatMainActivity chatmainactivity)
    {
        super();
        activity = chatmainactivity;
    }
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            // The refresh spinner is stopped before the toast, so the list is released even though
            // there is nothing new to show.
            activity.chatListView.onRefreshComplete();
            Toast.makeText(activity.activity, activity.activity.getResources().getString(R.string.no_record_label),
                    Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }
}
