/*
 * Ad banner built on BaseAdView: it supplies the ad request URL, the page indicator's dot
 * drawables and a height of 0, and handles taps. A tapped image either opens an article by id or
 * loads its URL in the in-app web view.
 */
package com.nornetia.fo.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;

import com.nornetia.fo.R;
import com.nornetia.fo.dynamic.editor.ArticleNavigator;
import com.nornetia.fo.main.BaseWebViewActivity;
import com.nornetia.fo.utils.ClickEventLabels;
import com.quararex.dna.main.BaseAdView;
import com.quararex.dna.model2.BaseAd;
import com.quararex.dna.network.SignedUrlBuilder;
import com.quararex.dna.utility.BuilderIntent;
import com.umeng.analytics.MobclickAgent;

/**
 * 动态头部广告区域
 * 
 */
@SuppressLint("ViewConstructor")
public class HeaderAdView extends BaseAdView {
	
	public HeaderAdView(Context context, boolean autoFlow, int category, int section) {
		super(context, autoFlow, category, section);
	}

	@Override
	public String getUrl() {
		// The cached ad is looked up under "key_header_imgs_<adType>_<adSlot>". Its Version is
		// sent, or 0 when nothing is cached. Example: no cache, adType 1, adSlot 2 give
		// "?version=0&category=1&section=2".
		BaseAd ad = BaseAd.getBaseAd(context,
				"key_header_imgs_" +
				adType + "_" + adSlot);
		int version = ad != null ? ad.Version : 0;
		String url = SignedUrlBuilder.identity(context, "/api/Home/GetAdImgs")
				+ "?version=" + version
				+ "&category=" + adType
				+ "&section=" + adSlot;
		return url;
	}

	@Override
	public int getAdvertiseViewHeight() {
		return 0;
	}

	@Override
	public int getIndicatorOn() {
		return R.drawable.fo_dot_active;
	}
	
	@Override
	public int getIndicatorOff() {
		return R.drawable.fo_dot;
	}
	
	@Override
	public void onImageClicked(BaseAd.BaseAdImg img) {

		// Every tap is logged to analytics first, labelled with the ad slot and type, before
		// either branch runs.
		MobclickAgent.onEvent(activity, "click_event_head_image",
				ClickEventLabels.buildHeadImageEvent(activity, adSlot, adType));
		
		if (img.IsLocal) {
			// For local images Url holds an article id as text. aid starts at -1, so a non-numeric
			// Url, whose parse exception is only printed, fails the aid > 0 check and nothing
			// opens; Url "42" opens article 42.
			Integer aid = -1;
			try {
				aid = Integer.valueOf(img.Url);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (aid != null && aid > 0) {
				ArticleNavigator.loadArticle(context, aid);
			}
		} else {
			// Remote images open Url in BaseWebViewActivity, titled with the web_inquire string.
			new BuilderIntent(activity, BaseWebViewActivity.class)
				.withExtra("web_url", img.Url)
				.withExtra("web_name",
						activity.getResources().getString(R.string.web_inquire))
				.start();
		}
		
	}
	
}
