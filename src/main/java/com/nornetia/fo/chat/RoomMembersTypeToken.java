/*
 * Keeps BaseModel<List<ChatRoomMember>> as a run-time type so Gson can parse a member-list reply,
 * the shape JoinChatRoomCallback takes.
 */
package com.nornetia.fo.chat;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.chat.model.ChatRoomMember;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class RoomMembersTypeToken extends TypeToken<BaseModel<List<ChatRoomMember>>> {
	final JoinFriendActivity activity;
	
	RoomMembersTypeToken(JoinFriendActivity joinfriendactivity)
	{
		super();
		activity = joinfriendactivity;
	}
}
