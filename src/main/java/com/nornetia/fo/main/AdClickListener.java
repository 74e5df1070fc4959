/*
 * Handles a tap on the splash content image: it logs an analytics event and then acts only while
 * an ad is shown and clickable, stopping the countdown and opening either an in-app article or a
 * web page for the ad's Url.
 */
package com.nornetia.fo.main;

import android.view.View;

import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.quararex.dna.utility.BuilderIntent;
import com.umeng.analytics.MobclickAgent;

class AdClickListener implements View.OnClickListener {
	private final SplashScreenActivity activity;
	AdClickListener(SplashScreenActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(this.activity.activity, "click_event_splash", "启动画面点击");
		if (activity.showingAd && activity.currentAd != null) {
			if (activity.currentAd.CanClick) {
				// CountdownRunnable reads adClicked and will not call gotoNextScreen while it is
				// true.
				activity.adClicked = true;
				activity.handler.removeCallbacks(activity.countdownRunnable);
				if (activity.currentAd.IsLocal) {
					// A Url that is not a number leaves articleId at -1, so nothing opens; only
					// ids above zero load an article.
					Integer articleId = -1;
					try {
						articleId = Integer.valueOf(activity.currentAd.Url);
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (articleId != null && articleId > 0) {
						ArticleNavigator.loadArticle(activity.activity, articleId);
					}
				} else {
					BuilderIntent toWebIntent = new BuilderIntent(activity.activity, BaseWebViewActivity.class).extra("web_url", activity.currentAd.Url);
					// Request code 1 comes back through onActivityResult, which calls
					// gotoNextScreen once the web page closes.
					activity.activity.startActivityForResult(toWebIntent, 1);
				}
			}
		}
		
	}

}
