/*
 * Handles a tap on the SplashActivityBl ad: after logging an analytics event it acts only when an
 * ad is shown and clickable, stopping the timer and opening an article or a web page.
 */
package com.nornetia.fo.main;

import android.view.View;

import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.utility.BuilderIntent;
import com.umeng.analytics.MobclickAgent;

class SplashClickListener implements View.OnClickListener {
	private final SplashActivityBl activity;
	SplashClickListener(SplashActivityBl activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(this.activity.activity, "click_event_splash", "启动画面点击");
		if (activity.showAd && activity.adImage != null) {
			if (activity.adImage.CanClick) {//如果广告可以点击
				// hasSkipped makes SplashCountdownRunnable leave out goToMain when it reaches
				// zero.
				activity.hasSkipped = true;
				activity.handler.removeCallbacks(activity.timerRunnable);//移除计时
				if (activity.adImage.IsLocal) {//是否是本地广告图
					// A non-numeric Url keeps -1, and only ids above zero open an article.
					Integer articleId = -1;
					try {
						articleId = Integer.valueOf(activity.adImage.Url);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (articleId != null && articleId > 0) {
						ArticleNavigator.loadArticle(activity.activity, articleId);
					}
				} else {//网络广告图
					BuilderIntent toWebIntent = new BuilderIntent(activity.activity, BaseWebViewActivity.class).extra("web_url", activity.adImage.Url);
					activity.activity.startActivityForResult(toWebIntent, 1);
				}
			}
		}
		
	}

}
