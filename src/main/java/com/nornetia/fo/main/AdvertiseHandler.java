/*
 * Handler that leaves the ad page. Any message, whatever its what value, starts MainActivity and
 * finishes AdvertiseActivity.
 */
package com.nornetia.fo.main;

import android.os.Handler;
import android.os.Message;

import com.quararex.dna.utility.BuilderIntent;

/**
 * 广告handler
 */
class AdvertiseHandler extends Handler {
    final AdvertiseActivity advertiseActivity;

    AdvertiseHandler(AdvertiseActivity advertiseActivity) {
        this.advertiseActivity = advertiseActivity;
    }


    @Override
    public void handleMessage(Message msg) {
        // adReady is a once-only guard, so a second message does not start MainActivity again.
        if (!advertiseActivity.adReady) {
            advertiseActivity.adReady = true;
            new BuilderIntent(advertiseActivity.activity, MainActivity.class).start();
            advertiseActivity.finish();
        }
    }
}
