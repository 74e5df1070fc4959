/*
 * Gson type token whose subclassing captures the generic type, so getType() returns
 * BaseModel<BaseAd>.
 */
package com.nornetia.fo.main;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseAd;
import com.quararex.dna.model2.BaseModel;

class SplashAdTypeToken extends TypeToken<BaseModel<BaseAd>> {
	private final SplashActivityBl activity;
	SplashAdTypeToken(SplashActivityBl activity){
		this.activity = activity;
	}
}
