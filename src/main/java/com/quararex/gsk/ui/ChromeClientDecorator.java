package com.quararex.gsk.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** WebViewGsk's own chrome client; it passes progress on to the client the page's owner set. */
public class ChromeClientDecorator extends WebChromeClient {
    private WebChromeClient client;

    public void setmWebChromeClient(WebChromeClient client) {
        this.client = client;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (client != null) {
            client.onProgressChanged(view, newProgress);
        }
    }
}
