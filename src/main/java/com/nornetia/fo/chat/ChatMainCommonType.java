/*
 * Gson type token that captures BaseModel<Object> as a runtime type, so generic chat-screen
 * responses can be parsed.
 */
package com.nornetia.fo.chat;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

class ChatMainCommonType extends TypeToken<BaseModel<Object>> {
    final ChatMainActivity chatActivity;

    ChatMainCommonType(ChatMainActivity activity) {
        this.chatActivity = activity;
    }
}
