/*
 * Gson type token for BaseModel<List<ChatRoom>>, matching the payload that ChatRoomListCallback
 * receives on the members screen.
 */
package com.nornetia.fo.chat;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.chat.model.ChatRoom;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class ChatRoomListType extends TypeToken<BaseModel<List<ChatRoom>>> {
    final RoomMembersActivity membersActivity;

    ChatRoomListType(RoomMembersActivity activity) {
        this.membersActivity = activity;
    }
}
