/*
 * Runnable for one picture index. If uploadedFiles already holds a result for that path, it skips
 * the upload and counts the picture as finished; otherwise it calls uploadImage for the index.
 */
package com.nornetia.fo.sharesdk;

import com.nornetia.fo.dynamic.model.BaseFileOption;

class PendingUploadTask implements Runnable {
    final DynamicSendShareSdkActivity activity;
    final int index;

    PendingUploadTask(DynamicSendShareSdkActivity ctx, int idx) {
        this.activity = ctx;
        this.index = idx;
    }

    @Override
    public void run() {
        BaseFileOption existing = activity.uploadedFiles.get(activity.picPaths.get(index));
        if (existing != null) {
            activity.uploadCounter.incrementAndGet();
            activity.onImageUploaded();
        } else {
            activity.uploadImage(index);
        }
    }
}
