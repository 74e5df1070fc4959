/*
 * Handles the room details response for the chat screen. It stores the room, parses its
 * JsonContent into roomEntry to set the title, and replaces the members and their map. It then
 * saves the room locally and loads messages, and each of these steps is skipped when the result is
 * null, failed or has no room.
 */
package com.nornetia.fo.chat;

import com.nornetia.fo.chat.model.ChatRoom;
import com.nornetia.fo.chat.model.ChatRoomEntry;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

class ChatRoomLoadCallback implements com.android.volley.Response.Listener<BaseModel<ChatRoom>> {
    final ChatMainActivity chatActivity;

    ChatRoomLoadCallback(ChatMainActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void onResponse(BaseModel<ChatRoom> result) {
        ToastUtils.log("MyTest", "send result:" + result);
        if (result != null && result.ReturnCode == 0) {
            this.chatActivity.room = result.ReturnObject;
            if (this.chatActivity.room != null) {
                try {
                    // A parse failure is only printed, and roomEntry then keeps whatever value it
                    // held before.
                    this.chatActivity.roomEntry = this.chatActivity.gson.fromJson(this.chatActivity.room.JsonContent, ChatRoomEntry.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (this.chatActivity.roomEntry != null) {
                    this.chatActivity.titleView.setText(this.chatActivity.roomEntry.RoomName);
                }

                this.chatActivity.roomMembers.clear();
                this.chatActivity.roomMembers.addAll(this.chatActivity.room.ChatRoomMembers);
                // Members and their map are set before loadMessages, so the map is current when
                // the messages arrive.
                this.chatActivity.buildMemberMap();
                this.chatActivity.saveRoom(this.chatActivity.room);
                this.chatActivity.loadMessages(5);
            }
        }

    }
}
