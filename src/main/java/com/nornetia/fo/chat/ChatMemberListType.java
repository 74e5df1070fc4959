/*
 * Gson type token for BaseModel<List<ChatRoomMember>>, the shape of the member list response that
 * ChatMemberListCallback receives.
 */
package com.nornetia.fo.chat;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.chat.model.ChatRoomMember;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class ChatMemberListType extends TypeToken<BaseModel<List<ChatRoomMember>>> {
    final ChatMainActivity chatActivity;

    ChatMemberListType(ChatMainActivity activity) {
        this.chatActivity = activity;
    }
}
