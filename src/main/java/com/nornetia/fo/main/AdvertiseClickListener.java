/*
 * Opens the current advertise image's Url in the web view activity when the ad is tapped, after
 * marking the advertise screen as skipped and logging an analytics event.
 */
package com.nornetia.fo.main;

import android.view.View;

import com.quararex.dna.utility.BuilderIntent;
import com.umeng.analytics.MobclickAgent;

class AdvertiseClickListener implements View.OnClickListener {

	private final AdvertiseActivity advertiseActivity;

	AdvertiseClickListener(AdvertiseActivity advertiseActivity) {
		super();
		this.advertiseActivity = advertiseActivity;
	}

	@Override
	public void onClick(View view) {
		// 表示用户已经点击到广告图
		advertiseActivity.skipped = true;
		// skipped is set before the web page starts, so it is already true when the advertise
		// screen loses focus.
		MobclickAgent.onEvent(advertiseActivity.activity, "click_event_advertise", "广告图点击");
		BuilderIntent toWebIntent = new BuilderIntent(advertiseActivity.activity, BaseWebViewActivity.class).extra("web_url", advertiseActivity.adImage.Url);
		advertiseActivity.activity.startActivityForResult(toWebIntent, 1);
	}

}
