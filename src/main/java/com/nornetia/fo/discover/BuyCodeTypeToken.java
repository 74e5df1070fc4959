/*
 * Captures BaseModel<Object> as a full generic type for Gson; it is used by
 * ShakeFragment.requestBuyCode.
 */
package com.nornetia.fo.discover;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseModel;

class BuyCodeTypeToken extends TypeToken<BaseModel<Object>> {
    final ShakeFragment fragment;

    BuyCodeTypeToken(ShakeFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
