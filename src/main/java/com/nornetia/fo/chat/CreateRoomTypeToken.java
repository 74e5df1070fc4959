/*
 * Keeps the full generic type BaseModel<ChatRoom> at run time, which erasure would otherwise lose,
 * so Gson can build a room reply.
 */
package com.nornetia.fo.chat;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.chat.model.ChatRoom;
import com.quararex.dna.model2.BaseModel;

class CreateRoomTypeToken extends TypeToken<BaseModel<ChatRoom>>{
	final JoinFriendActivity activity;
	
	CreateRoomTypeToken(JoinFriendActivity joinfriendactivity)
	{
		super();
		activity = joinfriendactivity;
	}
}
