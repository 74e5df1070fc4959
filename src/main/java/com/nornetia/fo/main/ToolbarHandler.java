package com.nornetia.fo.main;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;

/**
 * The web page's bar: MSG_SHOW_BARS shows it and restarts the 5 s hide timer, MSG_HIDE_BARS hides it in
 * landscape.
 */
class ToolbarHandler extends Handler {
    final BaseWebViewActivity3 webActivity;

    ToolbarHandler(BaseWebViewActivity3 webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case BaseWebViewActivity3.MSG_SHOW_BARS:
            webActivity.setActionBarTranslucent(false);
            webActivity.handler.removeMessages(BaseWebViewActivity3.MSG_HIDE_BARS);
            webActivity.handler.sendEmptyMessageDelayed(BaseWebViewActivity3.MSG_HIDE_BARS, 5000);
            break;
        case BaseWebViewActivity3.MSG_HIDE_BARS:
            int orientation = webActivity.activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_UNDEFINED) {
                webActivity.hideActionBar();
            }
            break;
        }
    }
}
