/*
 * Handles a room list response for the members screen. It copies the first room's JsonContent into
 * the current room, saves that room locally and refreshes the view.
 */
package com.nornetia.fo.chat;

import com.nornetia.fo.chat.model.ChatRoom;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class ChatRoomListCallback implements com.android.volley.Response.Listener<BaseModel<List<ChatRoom>>> {
    final RoomMembersActivity membersActivity;

    ChatRoomListCallback(RoomMembersActivity activity) {
        this.membersActivity = activity;
    }

    @Override
    public void onResponse(BaseModel<List<ChatRoom>> result) {
        // The progress dialog is dismissed before any check, so it closes even on a null or failed
        // result.
        this.membersActivity.progressDialog.dismiss();
        if (result != null && result.ReturnCode == 0) {
            List<ChatRoom> rooms = result.ReturnObject;
            if (rooms != null && rooms.size() > 0) {
                ChatRoom firstRoom = rooms.get(0);
                if (firstRoom != null) {
                    // Only JsonContent is copied. A null first room still leads to saving and
                    // refreshing the unchanged room.
                    this.membersActivity.room.JsonContent = firstRoom.JsonContent;
                }

                this.membersActivity.saveLocalRoom(this.membersActivity.room);
                this.membersActivity.refreshView();
            }
        }

    }
}
