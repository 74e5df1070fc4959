/*
 * When a page finishes, this client closes the loading dialog, ends any refresh and shows the page
 * title; it also decides which links the shop WebView loads itself.
 */
package com.nornetia.fo.shop;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quararex.dna.utils.UrlUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class ShopWebViewClient extends WebViewClient {

	final ShopFragment fragment;
	
	ShopWebViewClient(ShopFragment shopFragment) {
		fragment = shopFragment;
	}
	@Override
    public void onPageFinished(WebView view, String url) {
    	super.onPageFinished(view, url);
    	fragment.loadingDialog.dismiss();
    	fragment.pullToRefreshView.onRefreshComplete();
    	
    	String title = fragment.webView.getTitle();
    	if(title != null && title.length() > 0){
    		fragment.titleView.setText(title);
    	}
    }
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    super.onPageStarted(view, url, favicon);
	}
	@Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean isOpenApp = true;
		// A link without an http, https or ftp prefix goes to handleUrl if its scheme is
		// nativeapp, and it is reported as overridden either way. Full links ending in .apk, .mp4
		// or .mp3 defer to the base client, and the rest load in place.
		Pattern fullUrlPattern = Pattern.compile("^(http|ftp|https):\\/\\/([\\w.]+\\/?)\\S*");
		Matcher isFullUrl = fullUrlPattern.matcher(url);
		// 不是全路径的话，都当成是App内的接口了.
		if (!isFullUrl.find()) {
			String scheme = UrlUtils.getScheme(url);
			if ("nativeapp".equals(scheme) && fragment.handleUrl(url)) {
			}
		}
		else{
			if(url.endsWith(".apk") || url.endsWith(".mp4") || url.endsWith(".mp3")){
				isOpenApp = super.shouldOverrideUrlLoading(view, url);
			} else {
				isOpenApp = false;
			}
		}
		return isOpenApp;
    }
}
