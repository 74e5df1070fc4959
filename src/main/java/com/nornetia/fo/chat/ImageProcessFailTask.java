/*
 * Runnable that shows a fixed toast on the chat screen, telling the user that image processing
 * failed and asking them to pick the image again.
 */
package com.nornetia.fo.chat;

import com.quararex.dna.utils.ToastUtils;

class ImageProcessFailTask implements Runnable {
    final ChatMainActivity chatActivity;

    ImageProcessFailTask(ChatMainActivity activity) {
        this.chatActivity = activity;
    }

    @Override
    public void run() {
        ToastUtils.show(this.chatActivity.activity, "图片处理失败，请重新选择");
    }
}
