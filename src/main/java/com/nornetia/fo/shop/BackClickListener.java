/*
 * The back button steps the shop WebView back one page and does nothing when no history remains.
 */
package com.nornetia.fo.shop;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ShopFragment fragment;

	BackClickListener(ShopFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onClick(View arg0) {
		if (fragment.webView.canGoBack()) {
			fragment.webView.goBack();
		}
	}
}
