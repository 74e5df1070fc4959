/*
 * A chrome client for the shop WebView that grows the app cache when it fills and adopts the page
 * title when the fragment has none.
 */
package com.nornetia.fo.shop;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

class ShopChromeClient extends WebChromeClient {

	final ShopFragment fragment;
	
	ShopChromeClient(ShopFragment shopFragment) {
		fragment = shopFragment;
	}

    @Override
    public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,
        WebStorage.QuotaUpdater quotaUpdater) {
      // Grants twice the space requested; for example, 3 MB needed yields a 6 MB quota.
      quotaUpdater.updateQuota(spaceNeeded * 2);
    }
    
	@Override
	public void onReceivedTitle(WebView view, String tit) {
	    super.onReceivedTitle(view, tit);
	    if((fragment.title == null || "".equals(fragment.title.trim())) && tit != null && tit.length() > 0){
	    	fragment.title = tit;
	    	fragment.titleView.setText(tit);
	    }
	}
}
