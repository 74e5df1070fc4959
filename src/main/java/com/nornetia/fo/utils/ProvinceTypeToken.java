/*
 * Captures the full generic type BaseModel<List<BaseProvince>> so Gson can parse Province.json
 * into it.
 */
package com.nornetia.fo.utils;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;
import com.quararex.dna.model2.BaseProvince;

import java.util.List;

final class ProvinceTypeToken extends TypeToken<BaseModel<List<BaseProvince>>> {
}
