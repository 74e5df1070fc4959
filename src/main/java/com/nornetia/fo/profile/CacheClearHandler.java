/*
 * Applies cache-size messages to the settings screen's size label on the handler's thread.
 */
package com.nornetia.fo.profile;

import android.os.Handler;
import android.os.Message;

import com.quararex.dna.utils.ToastUtils;

class CacheClearHandler extends Handler {
    final SettingActivity activity;

    CacheClearHandler(SettingActivity paramSettingActivity) {
        activity = paramSettingActivity;
    }

    public void handleMessage(Message paramMessage) {
        // What 2 matches the message ClearImageCacheTask posts after clearing, so it also toasts
        // success. What 1 matches CacheSizeCalculator's per-file progress, and obj carries text
        // such as "1.50M".
        if (paramMessage.what == 2) {
            ToastUtils.show(activity.context, "清理成功");
            activity.cacheSizeTv.setText(String.valueOf(paramMessage.obj));
        }
        if (paramMessage.what == 1)
            activity.cacheSizeTv.setText(String.valueOf(paramMessage.obj));
        super.handleMessage(paramMessage);
    }
}
