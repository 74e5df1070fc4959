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
        // Message 2: make the bar opaque and restart the 5 s hide timer. removeMessages keeps only
        // one hide pending.
        case 2:
            webActivity.setActionBarTranslucent(false);
            // 重新计时
            webActivity.handler.removeMessages(3);
            webActivity.handler.sendEmptyMessageDelayed(3, 5000);
            break;
        case 3:
            // Message 3 hides the bar only in landscape or undefined orientation. In portrait the
            // bar stays.
            int orientation = webActivity.activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_UNDEFINED) {
                webActivity.hideActionBar();
            }
            break;
        }
    }
}
