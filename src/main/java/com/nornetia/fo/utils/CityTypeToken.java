/*
 * Captures the full generic type BaseModel<List<BaseCity>> so Gson can parse City.json into it.
 */
package com.nornetia.fo.utils;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseCity;
import com.quararex.dna.model2.BaseModel;

import java.util.List;

final class CityTypeToken extends TypeToken<BaseModel<List<BaseCity>>> {
}
