/*
 * Runs after a room exit completes: it broadcasts that room info changed, returns operate_type 10
 * as an OK result and closes the members screen.
 */
package com.nornetia.fo.chat;

import android.content.Intent;

import com.nornetia.fo.chat.db.ChatDataTask;
import com.nornetia.fo.chat.model.ResultObject;

class ExitResultCallback implements ChatDataTask.ResultCallback {
    final RoomMembersActivity membersActivity;

    ExitResultCallback(RoomMembersActivity activity) {
        this.membersActivity = activity;
    }

    @Override
    public void onResult(ResultObject result) {
        this.membersActivity.activity.sendBroadcast(new Intent("com.nornetia.fo.ACTION_ROOM_INFO_CHANGED"));
        Intent data = new Intent();
        data.putExtra("operate_type", 10);
        // -1 is Activity.RESULT_OK, so the calling activity's onActivityResult receives success
        // along with this data.
        this.membersActivity.setResult(-1, data);
        this.membersActivity.finish();
    }
}
