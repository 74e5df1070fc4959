/*
 * Gson type token that keeps the nested type BaseModel<List<BaseFriend>> for parsing friend-list
 * responses.
 */
package com.nornetia.fo.dynamic;

import com.google.gson.reflect.TypeToken;
import com.nornetia.fo.dynamic.model.BaseFriend;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

class FriendListTypeToken extends TypeToken<BaseModel<List<BaseFriend>>> {
	final FriendListActivity activity;
	FriendListTypeToken(FriendListActivity p0) {
		this.activity = p0;
	}
}
