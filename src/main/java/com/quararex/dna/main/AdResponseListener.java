/*
 * Handles the ad response. On ReturnCode 0 it takes the returned ad and stores it under
 * "key_header_imgs_<adType>_<adSlot>" before calling loadAd. On a null or non-zero response it
 * calls loadAd with the ad the view already had.
 */
package com.quararex.dna.main;

import com.android.volley.Response;
import com.quararex.dna.model2.BaseAd;
import com.quararex.dna.model2.BaseModel;

class AdResponseListener implements Response.Listener<BaseModel<BaseAd>> {

    final BaseAdView owner;

    AdResponseListener(BaseAdView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onResponse(BaseModel<BaseAd> response) {
        if (response != null && response.ReturnCode == 0) {
            owner.ad = response.ReturnObject;
            BaseAd.setBaseAd(owner.activity, owner.ad, "key_header_imgs_" + owner.adType + "_" + owner.adSlot);
            owner.loadAd();
        } else {
            owner.loadAd();
        }
    }
}
