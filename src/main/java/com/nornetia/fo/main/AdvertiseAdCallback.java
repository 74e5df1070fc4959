/*
 * Volley success listener for AdvertiseActivity's ad request. It decides from the response whether
 * new ad data is saved before the ad is shown.
 */
package com.nornetia.fo.main;

import com.android.volley.Response;
import com.quararex.dna.model2.BaseAd;
import com.quararex.dna.model2.BaseModel;

/**
 * 广告请求回调
 */
class AdvertiseAdCallback implements Response.Listener<BaseModel<BaseAd>> {
    final AdvertiseActivity advertiseActivity;

    AdvertiseAdCallback(AdvertiseActivity advertiseActivity) {
        this.advertiseActivity = advertiseActivity;
    }

    @Override public void onResponse(BaseModel<BaseAd> resp) {
        // A null response or a nonzero code still calls showAd, without updating adData. Code 0
        // with a null body does nothing at all.
        if (null != resp && resp.ReturnCode == 0) {
            if (null != resp.ReturnObject) {
                advertiseActivity.adData = resp.ReturnObject;
                BaseAd.setBaseAd(advertiseActivity.activity, advertiseActivity.adData, "key_advertise_imgs");
                advertiseActivity.showAd();
            }
        } else {
            advertiseActivity.showAd();
        }
    }
}
