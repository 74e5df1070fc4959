/*
 * Gson type token capturing BaseModel<Object>, so members-screen responses keep their generic type
 * when they are parsed.
 */
package com.nornetia.fo.chat;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

class RoomMembersCommonType extends TypeToken<BaseModel<Object>> {
    final RoomMembersActivity membersActivity;

    RoomMembersCommonType(RoomMembersActivity activity) {
        this.membersActivity = activity;
    }
}
