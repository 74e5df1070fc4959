/*
 * Tapping the splash image only logs a Umeng click event. It neither skips the wait nor opens any
 * page.
 */
package com.nornetia.fo.main;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 闪屏页点击监听
 */
class SplashClickListener2 implements View.OnClickListener {
    final SplashActivity splashActivity;

    SplashClickListener2(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onClick(View view) {
        MobclickAgent.onEvent(splashActivity.activity, "click_event_splash", "启动画面点击");
    }
}
