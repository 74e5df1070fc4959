/*
 * Handles the room member list response for the chat screen. On success it replaces the activity's
 * members, rebuilds the member lookup map and saves a non-empty list locally. A refresh redraws
 * the messages already held using the new members; otherwise it starts the message load, so
 * members are in place before messages are shown.
 */
package com.nornetia.fo.chat;

import com.nornetia.fo.chat.model.ChatRoomMember;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.utils.ToastUtils;

import java.util.List;

class ChatMemberListCallback implements com.android.volley.Response.Listener<BaseModel<List<ChatRoomMember>>> {
    final ChatMainActivity chatActivity;
    final boolean refreshing;

    ChatMemberListCallback(ChatMainActivity activity, boolean refreshing) {
        this.chatActivity = activity;
        this.refreshing = refreshing;
    }

    @Override
    public void onResponse(BaseModel<List<ChatRoomMember>> result) {
        ToastUtils.log("MyTest", "send result:" + result);
        if (result != null && result.ReturnCode == 0) {
            // Clearing first means a successful null or empty payload leaves no members, and in
            // that case nothing is saved, redrawn or loaded.
            this.chatActivity.roomMembers.clear();
            if (result.ReturnObject != null) {
                this.chatActivity.roomMembers.addAll(result.ReturnObject);
            }
            // The map is rebuilt before either branch below, because the adapter and the message
            // load read it.
            this.chatActivity.buildMemberMap();
            if (this.chatActivity.roomMembers != null && this.chatActivity.roomMembers.size() > 0) {
                this.chatActivity.saveMembers(this.chatActivity.roomMembers);
                // refreshing is fixed by the caller: true redraws the current messages with the
                // new member map, and false triggers the first message load instead.
                if (this.refreshing) {
                    this.chatActivity.messageAdapter.updateData(this.chatActivity.messages, this.chatActivity.memberMap);
                    this.chatActivity.messageAdapter.setNicknameMode(this.chatActivity.room.RoomTypeCode);
                    this.chatActivity.messageAdapter.notifyDataSetChanged();
                } else {
                    this.chatActivity.loadMessages(5);
                }
            }
        }

    }
}
