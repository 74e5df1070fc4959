package com.nornetia.fo.main;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quararex.dna.utils.UrlUtils;

import java.util.regex.Pattern;

/**
 * Web links load in place (.apk, .mp3 and .mp4 through the default handling); nativeapp:// links are
 * the page's commands.
 */
class UrlWebViewClient extends WebViewClient {
    final BaseWebViewActivity3 webActivity;

    UrlWebViewClient(BaseWebViewActivity3 webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webActivity.progressDialog.dismiss();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (Pattern.compile("(http|ftp|https):\\/\\/([\\w.]+\\/?)\\S*").matcher(url).lookingAt()) {
            if (url.endsWith(".apk") || url.endsWith(".mp4") || url.endsWith(".mp3")) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return false;
        }
        if ("nativeapp".equals(UrlUtils.getScheme(url))) {
            webActivity.handleUrlCommand(url);
        }
        return true;
    }
}
