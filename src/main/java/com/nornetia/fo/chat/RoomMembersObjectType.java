/*
 * Gson type token capturing BaseModel<Object> as a runtime type for parsing members-screen
 * responses.
 */
package com.nornetia.fo.chat;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

class RoomMembersObjectType extends TypeToken<BaseModel<Object>> {
    final RoomMembersActivity membersActivity;

    RoomMembersObjectType(RoomMembersActivity activity) {
        this.membersActivity = activity;
    }
}
