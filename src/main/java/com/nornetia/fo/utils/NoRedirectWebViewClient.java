/*
 * Returning true from shouldOverrideUrlLoading stops the WebView from navigating to any link it is
 * asked to open.
 */
package com.nornetia.fo.utils;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class NoRedirectWebViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return true;
    }
}
