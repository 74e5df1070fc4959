/*
 * Gson type token for BaseModel<ChatRoom>, the single-room response shape that
 * ChatRoomLoadCallback handles.
 */
package com.nornetia.fo.chat;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.chat.model.ChatRoom;
import com.quararex.dna.model2.BaseModel;

class ChatRoomType extends TypeToken<BaseModel<ChatRoom>> {
    final ChatMainActivity chatActivity;

    ChatRoomType(ChatMainActivity activity) {
        this.chatActivity = activity;
    }
}
