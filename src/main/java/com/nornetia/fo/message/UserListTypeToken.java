/*
 * Subclassing Gson's TypeToken captures BaseModel<List<UserInfo>>, the full generic type needed to
 * parse a user-list reply.
 */
package com.nornetia.fo.message;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;

import java.util.List;

class UserListTypeToken extends TypeToken<BaseModel<List<UserInfo>>>{

	BlueUserListActivity fragment;
	
	UserListTypeToken(BlueUserListActivity fragment) {
		this.fragment = fragment;
	}
	
}
