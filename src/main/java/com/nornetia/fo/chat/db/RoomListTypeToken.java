/*
 * Gson type token that captures BaseModel<List<ChatRoom>> for the room fetch reply; owner is only
 * stored.
 */
package com.nornetia.fo.chat.db;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.chat.model.ChatRoom;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class RoomListTypeToken extends TypeToken<BaseModel<List<ChatRoom>>> {
	
  final GlobalMessageListener owner;
	RoomListTypeToken(GlobalMessageListener owner){
		this.owner = owner;
  }

}
