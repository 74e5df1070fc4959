package com.nornetia.fo.main;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;

/**
 * WebViewActivity handler
 */
class WebViewHandler extends Handler {
    final BaseWebViewActivity webActivity;

    WebViewHandler(BaseWebViewActivity webActivity) {
        super();
        this.webActivity = webActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        // MSG_SHOW_BARS: make the bar opaque and restart the 5 s hide timer. removeMessages keeps only
        // one hide pending.
        case BaseWebViewActivity.MSG_SHOW_BARS:
            webActivity.setActionBarTranslucent(false);
            // 重新计时
            webActivity.handler.removeMessages(BaseWebViewActivity.MSG_HIDE_BARS);
            webActivity.handler.sendEmptyMessageDelayed(BaseWebViewActivity.MSG_HIDE_BARS, 5000);
            break;
        case BaseWebViewActivity.MSG_HIDE_BARS:
            // MSG_HIDE_BARS hides the bar only in landscape or undefined orientation. In portrait the
            // bar stays.
            int orientation = webActivity.activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_UNDEFINED) {
                webActivity.hideActionBar();
            }
            break;
        }
    }
}
