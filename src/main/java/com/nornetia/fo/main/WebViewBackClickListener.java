/*
 * Back handler for the web page. It steps back through the WebView history while an earlier page
 * exists, and finishes BaseWebViewActivity only once none remains.
 */
package com.nornetia.fo.main;

import android.view.View;

/**
 * 网页后退，无历史记录时关闭页面
 */
class WebViewBackClickListener implements View.OnClickListener {

    final BaseWebViewActivity webActivity;

    WebViewBackClickListener(BaseWebViewActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onClick(View view) {
        if (webActivity.webView.canGoBack()) {
            webActivity.webView.goBack();
        } else {
            // 无历史记录则直接返回
            webActivity.finish();
        }
    }
}
