/*
 * Counts down the SplashActivityBl ad timer once per second on its handler, showing the seconds
 * left with one character coloured, and calls goToMain at zero unless the user skipped.
 */
package com.nornetia.fo.main;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.nornetia.fo.R;

class SplashCountdownRunnable implements Runnable{
	private final SplashActivityBl activity;
	SplashCountdownRunnable(SplashActivityBl activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		if (activity.delaySeconds > 0) {//每次减少1秒时间
			activity.handler.postDelayed(this, 1000L);
			int color = activity.activity.getResources().getColor(R.color.dn_splash_ad_ignore_seconds_color);
			String text = "跳过\n"+ activity.delaySeconds +"秒";
			// The span covers the character before the last one: for 5 seconds the text has length
			// 5, so indices 3 to 4 colour the digit 5.
			int colorStart = text.length() - 2;
			int colorEnd = text.length() - 1;
			SpannableString sp = new SpannableString(text);
			sp.setSpan(new ForegroundColorSpan(color), colorStart, colorEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			activity.delaySecondsTimer.setText(sp);
			activity.delaySeconds--;
		} else {
			activity.handler.removeCallbacks(this);
			if (!activity.hasSkipped) {//如果没有跳过直接进入主页面
				activity.goToMain();
			} 
		}
	}
}
