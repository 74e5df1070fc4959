/*
 * Keeps the generic type BaseModel<List<BaseFriend>> available at run time so Gson can build a
 * friend-list page from the JSON reply.
 */
package com.nornetia.fo.chat;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseFriend;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class FriendListTypeToken extends TypeToken<BaseModel<List<BaseFriend>>>{
	final JoinFriendActivity activity;

	FriendListTypeToken(JoinFriendActivity joinfriendactivity)
	{
		super();
		activity = joinfriendactivity;
	}
}
