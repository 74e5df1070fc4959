/*
 * Click handler on the chat screen that opens RoomMembersActivity for the current room under
 * request code 20, so its result returns to the chat screen. It reads room.RoomId, so the room has
 * to be loaded first.
 */
package com.nornetia.fo.chat;

import android.view.View;

import com.quararex.dna.utility.BuilderIntent;

class RoomMembersEntryListener implements View.OnClickListener {
    final ChatMainActivity chatActivity;

    RoomMembersEntryListener(ChatMainActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onClick(View view) {
        BuilderIntent intent = (new BuilderIntent(this.chatActivity.activity, RoomMembersActivity.class)).with("room_id", this.chatActivity.room.RoomId);
        this.chatActivity.activity.startActivityForResult(intent, 20);
    }
}
