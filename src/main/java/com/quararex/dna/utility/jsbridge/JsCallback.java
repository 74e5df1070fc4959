package com.quararex.dna.utility.jsbridge;

import android.webkit.WebView;

/** A JavaScript function handed to a bridged method: its slot in the page's callback queue. */
public class JsCallback {

    private final WebView webView;
    private final String injectedName;
    private final int index;

    public JsCallback(WebView webView, String injectedName, int index) {
        this.webView = webView;
        this.injectedName = injectedName;
        this.index = index;
    }
}
