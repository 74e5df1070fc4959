package com.nornetia.fo.main;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * 处理网页缓存配额及标题
 */
class WebViewChromeClient extends WebChromeClient {
    final BaseWebViewActivity webActivity;

    WebViewChromeClient(BaseWebViewActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onReachedMaxAppCacheSize(long requiredStorage, long quota,
                                         WebStorage.QuotaUpdater quotaUpdater) {
        // Doubles the quota each time it is reached, for example 5 MB to 10 MB, but never less than
        // the quota plus requiredStorage.
        quotaUpdater.updateQuota(Math.max(quota * 2, quota + requiredStorage));
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The page title is used only when no fixed webName is set. The first non-empty title is
        // then kept as webName.
        if (null == webActivity.webName || "".equals(webActivity.webName.trim())) {
            if (null != title && title.length() > 0) {
                webActivity.webName = title;
                webActivity.titleView.setText(title);
            }
        }
    }
}
