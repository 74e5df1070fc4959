/*
 * Empties the image loader's disk cache, then posts a what-2 message carrying "0M" so the handler
 * toasts success and resets the size label.
 */
package com.nornetia.fo.profile;

import android.os.Message;

class ClearImageCacheTask implements Runnable {
    final SettingActivity activity;

    ClearImageCacheTask(SettingActivity paramSettingActivity) {
        activity = paramSettingActivity;
    }

    public void run() {
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiskCache();
        Message localMessage = new Message();
        localMessage.what = 2;
        localMessage.obj = "0M";
        activity.handler.sendMessage(localMessage);
    }
}
