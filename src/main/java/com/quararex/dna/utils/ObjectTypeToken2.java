/*
 * Gson type token that keeps the generic type BaseModel<Object> at runtime.
 */
package com.quararex.dna.utils;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

final class ObjectTypeToken2 extends TypeToken<BaseModel<Object>> {}
