package com.quararex.gsk.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** WebViewGsk's own client; it passes each event on to the client the page's owner set. */
public class ViewClientDecorator extends WebViewClient {
    private WebViewClient client;

    public void setWebViewClient(WebViewClient client) {
        this.client = client;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return client != null && client.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (client != null) {
            client.onPageFinished(view, url);
        }
    }
}
