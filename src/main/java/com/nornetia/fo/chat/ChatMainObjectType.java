/*
 * Gson type token that keeps BaseModel<Object> as a full generic type, so chat-screen responses
 * can be deserialized.
 */
package com.nornetia.fo.chat;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

class ChatMainObjectType extends TypeToken<BaseModel<Object>> {
    final ChatMainActivity chatActivity;

    ChatMainObjectType(ChatMainActivity activity) {
        this.chatActivity = activity;
    }
}
