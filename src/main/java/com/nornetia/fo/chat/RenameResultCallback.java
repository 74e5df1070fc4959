/*
 * Runs after a room rename completes. It broadcasts that room info changed and sets an OK result
 * with operate_type 11 and the new name, without closing the screen.
 */
package com.nornetia.fo.chat;

import android.content.Intent;

import com.nornetia.fo.chat.db.ChatDataTask;
import com.nornetia.fo.chat.model.ResultObject;

class RenameResultCallback implements ChatDataTask.ResultCallback {
    final String newName;
    final RoomMembersActivity membersActivity;

    RenameResultCallback(RoomMembersActivity activity, String newName) {
        this.membersActivity = activity;
        this.newName = newName;
    }

    @Override
    public void onResult(ResultObject result) {
        this.membersActivity.activity.sendBroadcast(new Intent("com.nornetia.fo.ACTION_ROOM_INFO_CHANGED"));
        Intent data = new Intent();
        data.putExtra("operate_type", 11);
        data.putExtra("updated_room_name", this.newName);
        // The screen stays open, and this result reaches the caller when the screen later
        // finishes.
        this.membersActivity.setResult(-1, data);
    }
}
