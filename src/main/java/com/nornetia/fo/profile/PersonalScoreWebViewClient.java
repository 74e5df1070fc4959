/*
 * WebView client for the score page whose single override cancels the load on any SSL certificate
 * error.
 */
package com.nornetia.fo.profile;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PersonalScoreWebViewClient extends WebViewClient {
    final PersonalScoreActivity activity;

    PersonalScoreWebViewClient(PersonalScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // cancel() abandons the request; the page is not shown over the bad certificate.
        handler.cancel();
    }
}
