/*
 * Posted from WebViewMoreClickListener. It calls the page's JavaScript showMoreAction function,
 * with no arguments, through the activity's WebView.
 */
package com.nornetia.fo.main;

/**
 * 显示更多内容
 */
class ShowMoreActionRunnable implements Runnable{
    final WebViewMoreClickListener clickListener;

    ShowMoreActionRunnable(WebViewMoreClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.webActivity.webView.loadUrl("javascript:showMoreAction()");
    }
}
