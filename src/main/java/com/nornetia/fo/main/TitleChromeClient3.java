package com.nornetia.fo.main;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * The page's title goes to the bar while the screen was given none.
 */
class TitleChromeClient3 extends WebChromeClient {
    final BaseWebViewActivity3 webActivity;

    TitleChromeClient3(BaseWebViewActivity3 webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(Math.max(quota * 2, quota + requiredStorage));
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if ((null == webActivity.webName || "".equals(webActivity.webName.trim())) && null != title && title.length() > 0) {
            webActivity.webName = title;
            webActivity.titleView.setText(title);
        }
    }
}
