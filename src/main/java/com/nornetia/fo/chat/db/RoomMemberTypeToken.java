/*
 * Gson type token that captures BaseModel<List<ChatRoomMember>> for the member reply; owner is
 * only stored.
 */
package com.nornetia.fo.chat.db;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.chat.model.ChatRoomMember;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class RoomMemberTypeToken extends TypeToken<BaseModel<List<ChatRoomMember>>>{

  final GlobalMessageListener owner;
	RoomMemberTypeToken(GlobalMessageListener owner){
		this.owner = owner;
  }

}
