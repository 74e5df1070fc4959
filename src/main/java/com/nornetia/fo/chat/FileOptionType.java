/*
 * Gson type token for BaseModel<BaseFileOption>, used to parse responses that carry a file option
 * payload on the chat screen.
 */
package com.nornetia.fo.chat;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseFileOption;
import com.quararex.dna.model2.BaseModel;

class FileOptionType extends TypeToken<BaseModel<BaseFileOption>> {
    final ChatMainActivity chatActivity;

    FileOptionType(ChatMainActivity activity) {
        this.chatActivity = activity;
    }
}
