/*
 * WebViewClient for BaseWebViewActivity. When a page finishes it dismisses the loading dialog and
 * copies the page title into the bar. It also decides which URLs the WebView loads itself. Web
 * URLs stay in the WebView, except those ending in .apk, .mp4 or .mp3, which get the base class's
 * decision. Every other URL returns true and so is not loaded, whether or not handleUrlCommand
 * handles a nativeapp one.
 */
package com.nornetia.fo.main;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quararex.dna.utils.UrlUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Base web view client
 */
class BaseWebViewClient extends WebViewClient {

    final BaseWebViewActivity webActivity;

    BaseWebViewClient(BaseWebViewActivity webActivity) {
        super();
        this.webActivity = webActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webActivity.progressDialog.dismiss();
        // An empty or null title leaves the bar text unchanged.
        String title = webActivity.webView.getTitle();
        if (null != title && title.length() > 0) {
            webActivity.titleView.setText(title);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, final String url) {
        // When the activity has no preset name, the current title is shown before the new URL is
        // decided. This is the title of the page being left.
        if (null == webActivity.webName || "".equals(webActivity.webName.trim())) {
            String title = webActivity.webView.getTitle();
            if (null != title && title.length() > 0) {
                webActivity.titleView.setText(title);
            }
        }
        // lookingAt() matches an http, https or ftp URL only at the start of the string.
        Pattern pat = Pattern.compile("(http|ftp|https):\\/\\/([\\w.]+\\/?)\\S*");
        Matcher matcher = pat.matcher(url);
        if (matcher.lookingAt()) {
            // Checked against the end of the whole URL, so a query after the extension, as in
            // file.apk?x=1, does not match.
            if (url.endsWith(".apk") || url.endsWith(".mp4") || url.endsWith(".mp3")) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            // Returning false lets the WebView load an ordinary web page itself.
            return false;
        }
        else if ("nativeapp".equals(UrlUtils.getScheme(url)) && webActivity.handleUrlCommand(url)) {
            return true;
        }
        return true;
    }
}
