/*
 * Subclassing Gson's TypeToken keeps the generic type BaseModel<BaseAd> available at runtime, so
 * the ad response can be parsed into it.
 */
package com.nornetia.fo.main;

import com.google.gson.reflect.TypeToken;
import com.quararex.dna.model2.BaseAd;
import com.quararex.dna.model2.BaseModel;

/**
 * 广告类型数据
 */
class AdvertiseAdTypeToken extends TypeToken<BaseModel<BaseAd>> {
    final AdvertiseActivity advertiseActivity;

    AdvertiseAdTypeToken(AdvertiseActivity advertiseActivity) {
        this.advertiseActivity = advertiseActivity;
    }
}
