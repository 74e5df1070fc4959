/*
 * Skip handler for the ad page. It marks the ad as skipped, logs a Umeng click event and sends
 * message 1 to the activity's handler, which takes the next step.
 */
package com.nornetia.fo.main;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

/**
 * 点击跳过广告页事件
 */
class AdvertiseClickListener2 implements View.OnClickListener {
    final AdvertiseActivity advertiseActivity;

    AdvertiseClickListener2(AdvertiseActivity advertiseActivity) {
        this.advertiseActivity = advertiseActivity;
    }

    @Override
    public void onClick(View view) {
        advertiseActivity.skipped = true;
        MobclickAgent.onEvent(advertiseActivity.activity, "click_event_advertise", "广告忽略按钮点击");
        advertiseActivity.handler.sendEmptyMessage(1);
    }
}
