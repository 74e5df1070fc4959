/*
 * Gson type token that keeps the generic type BaseModel<UserInfo> at runtime.
 */
package com.quararex.dna.utils;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.UserInfo;

final class UserInfoTypeToken extends TypeToken<BaseModel<UserInfo>> {}
