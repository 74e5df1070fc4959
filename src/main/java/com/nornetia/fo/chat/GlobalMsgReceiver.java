/*
 * Receives the global message broadcast for the chat screen. When the msg_flag extra has the 4
 * flag set, it fetches the newly arrived records for the open room through a ChatDataTask that
 * reports back to the activity. The task is given the room id and the record count.
 */
package com.nornetia.fo.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nornetia.fo.R;
import com.nornetia.fo.chat.db.ChatDataTask;
import com.quararex.dna.utils.ToastUtils;

class GlobalMsgReceiver extends BroadcastReceiver {
    final ChatMainActivity chatActivity;

    GlobalMsgReceiver(ChatMainActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.nornetia.fo.HAS_GLOBAL_MSG".equals(intent.getAction())) {
            // A missing extra reads as 0, which fails the flag test, so the broadcast is ignored.
            int msgFlag = intent.getIntExtra("msg_flag", 0);
            // Flag bit 4 marks new chat room messages
            if ((msgFlag & 4) > 0) {
                // Without a loaded room there is nothing to fetch, so the user sees a failure
                // toast instead.
                if (this.chatActivity.room == null) {
                    ToastUtils.show(this.chatActivity.activity, this.chatActivity.activity.getResources().getString(R.string.get_room_fail));
                } else {
                    int recordNum = intent.getIntExtra("record_num", 0);
                    // The offset grows by the count received: for example, offset 20 with
                    // record_num 3 becomes 23.
                    this.chatActivity.messageOffset = this.chatActivity.messageOffset + recordNum;
                    // canRequest is cleared before the task starts, so it is already false while
                    // the task runs.
                    this.chatActivity.canRequest = false;
                    (new ChatDataTask(this.chatActivity.activity, 17, this.chatActivity)).execute(this.chatActivity.room.RoomId, Integer.valueOf(recordNum));
                }
            }
        }

    }
}
