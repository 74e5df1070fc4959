package com.nornetia.fo.main;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;

/**
 * The web page's bar: message 2 shows it and restarts the 5 s hide timer, message 3 hides it in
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
        case 2:
            webActivity.setActionBarTranslucent(false);
            webActivity.handler.removeMessages(3);
            webActivity.handler.sendEmptyMessageDelayed(3, 5000);
            break;
        case 3:
            int orientation = webActivity.activity.getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE || orientation == Configuration.ORIENTATION_UNDEFINED) {
                webActivity.hideActionBar();
            }
            break;
        }
    }
}
