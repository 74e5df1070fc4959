/*
 * Captures BaseModel<ChatRoom> as a run-time type for Gson, the same reply shape
 * CreateRoomCallback and SendRoomCallback take.
 */
package com.nornetia.fo.chat;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.chat.model.ChatRoom;
import com.quararex.dna.model2.BaseModel;

class RoomTypeToken extends TypeToken<BaseModel<ChatRoom>> {
	final JoinFriendActivity activity;
	
	RoomTypeToken(JoinFriendActivity joinfriendactivity)
	{
		super();
		activity = joinfriendactivity;
	}
}
