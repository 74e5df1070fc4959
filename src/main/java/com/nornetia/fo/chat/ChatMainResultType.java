/*
 * Gson type token holding BaseModel<Object> as a runtime type, so chat-screen result payloads can
 * be parsed.
 */
package com.nornetia.fo.chat;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

class ChatMainResultType extends TypeToken<BaseModel<Object>> {
    final ChatMainActivity chatActivity;

    ChatMainResultType(ChatMainActivity activity) {
        this.chatActivity = activity;
    }
}
