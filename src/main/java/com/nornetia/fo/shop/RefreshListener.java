/*
 * On a pull refresh, copies the login cookie into the WebView cookie store while cookieSet is
 * false, then reloads the current page.
 */
package com.nornetia.fo.shop;

import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quararex.dna.network.CookieHelper;

import java.util.HashMap;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<WebView> {

	final ShopFragment fragment;
	
	RefreshListener(ShopFragment shopFragment) {
		fragment = shopFragment;
	}

	@Override
	public void onRefresh(final PullToRefreshBase<WebView> refreshView) {
        // The cookie has to be stored before reload() so that the reloaded request carries it.
        if(!fragment.cookieSet){
        	HashMap<String, String> headers = new HashMap<String, String>();
        	CookieHelper.addCookieHeader(fragment.activity, headers);			
        	ShopFragment.syncCookies(fragment.activity, fragment.url, headers.get("Cookie"));
        }
        fragment.webView.reload();
	}
}
