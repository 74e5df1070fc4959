/*
 * Click handler that starts RoomMembersActivity for the chat screen's current room, using request
 * code 20 so the outcome comes back to the chat screen. room has to be non-null when this is
 * clicked.
 */
package com.nornetia.fo.chat;

import android.view.View;

import com.quararex.dna.utility.BuilderIntent;

class RoomMembersOpenListener implements View.OnClickListener {
    final ChatMainActivity chatActivity;

    RoomMembersOpenListener(ChatMainActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onClick(View view) {
        BuilderIntent intent = (new BuilderIntent(this.chatActivity.activity, RoomMembersActivity.class)).with("room_id", this.chatActivity.room.RoomId);
        this.chatActivity.activity.startActivityForResult(intent, 20);
    }
}
