/*
 * Gson type token that keeps the full generic type BaseModel<UserInfo> for parsing user-info
 * responses.
 */
package com.nornetia.fo.dynamic;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;

class UserInfoTypeToken2 extends TypeToken<BaseModel<UserInfo>> {
	final PersonalDynamicActivity owner;
	UserInfoTypeToken2(PersonalDynamicActivity p) {
		this.owner = p;
	}
}
