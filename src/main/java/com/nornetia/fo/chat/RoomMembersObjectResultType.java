/*
 * Gson type token for BaseModel<Object>, so members-screen result payloads can be deserialized
 * with their full generic type.
 */
package com.nornetia.fo.chat;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

class RoomMembersObjectResultType extends TypeToken<BaseModel<Object>> {
    final RoomMembersActivity membersActivity;

    RoomMembersObjectResultType(RoomMembersActivity activity) {
        this.membersActivity = activity;
    }
}
