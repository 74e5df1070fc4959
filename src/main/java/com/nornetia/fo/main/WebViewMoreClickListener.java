/*
 * Click handler for the more button. It posts a ShowMoreActionRunnable to the activity's handler,
 * so the JavaScript call runs later on that handler's looper rather than inside the click.
 */
package com.nornetia.fo.main;

import android.view.View;

/**
 * 显示更多内容的监听
 */
class WebViewMoreClickListener implements View.OnClickListener {

    final BaseWebViewActivity webActivity;

    WebViewMoreClickListener(BaseWebViewActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onClick(View view) {
        // 执行js中的展示更多操作
        webActivity.handler.post(new ShowMoreActionRunnable(this));
    }
}
