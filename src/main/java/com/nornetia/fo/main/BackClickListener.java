package com.nornetia.fo.main;

import android.view.View;

/**
 * Back in the page's history first; the screen closes when there is none.
 */
class BackClickListener implements View.OnClickListener {
    final BaseWebViewActivity3 webActivity;

    BackClickListener(BaseWebViewActivity3 webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onClick(View view) {
        if (webActivity.webView.canGoBack()) {
            webActivity.webView.goBack();
        } else {
            webActivity.finish();
        }
    }
}
