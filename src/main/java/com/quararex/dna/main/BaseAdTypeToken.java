/*
 * Gson type token that captures the full generic type BaseModel<BaseAd>, so an ad response can be
 * parsed together with its type argument.
 */
package com.quararex.dna.main;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseAd;
import com.quararex.dna.model2.BaseModel;

class BaseAdTypeToken extends TypeToken<BaseModel<BaseAd>> {

    final BaseAdView owner;

    BaseAdTypeToken(BaseAdView owner) {
        this.owner = owner;
    }

}
