/*
 * Ends the splash screen on the thread the handler was created on. It first interrupts the splash
 * thread. For message 1 it opens AdvertiseActivity when showAd is set and more than 6 hours have
 * passed since last_show_ad_mills, and MainActivity otherwise. Every message finishes the splash
 * activity.
 */
package com.nornetia.fo.main;

import android.os.Handler;
import android.os.Message;

import com.quararex.dna.cache.CacheStore;
import com.quararex.dna.utility.BuilderIntent;

import java.util.Date;

/**
 * 干掉闪屏
 */
class SplashHandler2 extends Handler {
    final SplashActivity splashActivity;

    SplashHandler2(SplashActivity splashActivity) {
        super();
        this.splashActivity = splashActivity;
    }

    @Override public void handleMessage(Message msg){
        if (null != splashActivity.splashThread) {
            splashActivity.splashThread.interrupt();
        }
        boolean end = false;
        switch (msg.what) {
            case 1:
                // 启动画面结束流程
                // 获取了广告
                if (splashActivity.showAd && null != CacheStore.getInstance(splashActivity.activity)) {
                    long lastShowTime = CacheStore.getInstance(splashActivity.activity).getLong("last_show_ad_mills");
                    long limit = 60 * 60 * 1000 * 6L; // 广告时间间隔为6小时
                    // Shown 7 hours ago, the gap is 25,200,000 ms, above the 21,600,000 ms limit,
                    // so the ad page opens. At exactly 6 hours the main page opens.
                    if (new Date().getTime() - lastShowTime > limit) {
                        end = true;
                        new BuilderIntent(splashActivity.activity, AdvertiseActivity.class).start();
                        splashActivity.finish();
                    }
                }
                if (!end) {
                    new BuilderIntent(splashActivity.activity, MainActivity.class).start();
                    splashActivity.finish();
                }
        }
        // Runs for every message, including what values other than 1, which open no page.
        splashActivity.finish();
    }
}
