/*
 * Gson TypeToken subclass that carries the generic type BaseModel<BaseAd> at runtime, for parsing
 * the splash ad response.
 */
package com.nornetia.fo.main;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseAd;
import com.quararex.dna.model2.BaseModel;

/**
 * SplashActivity广告数据类型
 */
class SplashAdTypeToken2 extends TypeToken<BaseModel<BaseAd>> {
    final SplashActivity splashActivity;

    SplashAdTypeToken2(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }
}
